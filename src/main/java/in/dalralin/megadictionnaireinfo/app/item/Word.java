/*
 * Declares an empty class with no fields, constructors or methods.
 */
package in.dalralin.megadictionnaireinfo.app.item;

public class Word {}
