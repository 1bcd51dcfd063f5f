/*
 * Registers each step payload and value class with its singleton encoder on a ProtobufEncoder
 * builder, then builds it. The test passes if setting up the field specs, registering and building
 * throw nothing; nothing is encoded.
 */
package app.steps

import com.google.firebase.encoders.proto.ProtobufEncoder
import org.junit.Test

class LogEncodersTest {
    @Test
    @Suppress("UNCHECKED_CAST")
    fun encodersBuildTheirFieldSpecsAndRegisterWithTheProtoEncoderConfig() {
        // One builder collects every registration before the single build at the end.
        val builder = ProtobufEncoder.builder()
        // The map mixes payload types, so its keys are typed as classes of some unknown type. That
        // is why the unchecked cast to Class<Any> and the suppression are needed.
        mapOf(
            OneStepPayload::class.java to OneStepPayloadEncoder.INSTANCE, OneStepPayloadTwo::class.java to OneStepPayloadTwoEncoder.INSTANCE,
            OneStepPayloadThree::class.java to OneStepPayloadThreeEncoder.INSTANCE, TwoStepPayload::class.java to TwoStepPayloadEncoder.INSTANCE,
            TwoStepPayloadTwo::class.java to TwoStepPayloadTwoEncoder.INSTANCE, ThreeStepPayload::class.java to ThreeStepPayloadEncoder.INSTANCE,
            FourStepPayload::class.java to FourStepPayloadEncoder.INSTANCE, FourStepPayloadTwo::class.java to FourStepPayloadTwoEncoder.INSTANCE,
            FiveStepPayload::class.java to FiveStepPayloadEncoder.INSTANCE, FiveStepPayloadTwo::class.java to FiveStepPayloadTwoEncoder.INSTANCE,
            FiveStepPayloadThree::class.java to FiveStepPayloadThreeEncoder.INSTANCE, SixStepPayloadOne::class.java to SixStepPayloadOneEncoder.INSTANCE,
            SixStepPayloadTwo::class.java to SixStepPayloadTwoEncoder.INSTANCE, SixStepPayloadThree::class.java to SixStepPayloadThreeEncoder.INSTANCE,
            SixStepPayloadFour::class.java to SixStepPayloadFourEncoder.INSTANCE, SixStepPayloadFive::class.java to SixStepPayloadFiveEncoder.INSTANCE,
            SevenStepPayload::class.java to SevenStepPayloadEncoder.INSTANCE, TwelveStepPayload::class.java to TwelveStepPayloadEncoder.INSTANCE,
            TwoStepValue::class.java to TwoStepValueEncoder.INSTANCE, ThreeStepValue::class.java to ThreeStepValueEncoder.INSTANCE,
            ThreeStepAltValue::class.java to ThreeStepAltValueEncoder.INSTANCE,
        ).forEach { (type, encoder) -> builder.registerEncoder(type as Class<Any>, encoder) }
        // Building is the last step; it is what would fail if a registration were rejected.
        builder.build()
    }
}
