/*
 * Enum with no constants: the lone semicolon ends an empty list, so no value of this type exists.
 */
package com.a4d.enums;

public enum BoxDataType
{
    ;
}
