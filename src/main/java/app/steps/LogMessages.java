package app.steps;

// The ML Kit log messages the encoders take. Their fields are lost with the encoders' bodies, so they carry none.
final class OneStepPayload {}
/**
 * Final and fieldless, so an encoder's cast checks only the class.
 */
final class OneStepPayloadTwo {}
final class OneStepPayloadThree {}
final class TwoStepPayload {}
final class TwoStepPayloadTwo {}
final class ThreeStepPayload {}
final class FourStepPayload {}
final class FourStepPayloadTwo {}
final class FiveStepPayload {}
final class FiveStepPayloadTwo {}
final class FiveStepPayloadThree {}
final class SixStepPayloadOne {}
final class SixStepPayloadTwo {}
final class SixStepPayloadThree {}
final class SixStepPayloadFour {}
final class SixStepPayloadFive {}
final class SevenStepPayload {}
final class TwelveStepPayload {}
final class TwoStepValue {}
/**
 * The encoders for ThreeStepValue and ThreeStepAltValue mark fields with Tag, not
 * ComponentAnnotation.
 */
final class ThreeStepValue {}
final class ThreeStepAltValue {}
