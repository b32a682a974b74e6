/*
 * Declares a class with no fields, methods or code of its own.
 */
package com.example.discai.entity;

public class ModEntityAttributes {
}
