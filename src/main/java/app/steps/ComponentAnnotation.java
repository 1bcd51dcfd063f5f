/*
 * Marker annotation with no members; encoder files pass its class object to
 * AnnotationProperties.of.
 */
package app.steps;

public @interface ComponentAnnotation {}
