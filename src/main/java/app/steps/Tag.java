package app.steps;

/** Marker of the proto fields of the encoders written with {@link m0.StepSpec}. */
public @interface Tag {}
