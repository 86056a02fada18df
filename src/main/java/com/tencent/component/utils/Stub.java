/*
 * Declares an empty package-private class with no members.
 */
package com.tencent.component.utils;

class Stub
{
}
