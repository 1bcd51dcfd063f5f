package app.steps

import com.google.firebase.encoders.proto.ProtobufEncoder
import org.junit.Test

class LogEncodersTest {
    @Test
    @Suppress("UNCHECKED_CAST")
    fun encodersBuildTheirFieldSpecsAndRegisterWithTheProtoEncoderConfig() {
        val builder = ProtobufEncoder.builder()
        mapOf(
            OneStepPayload::class.java to OneStepInjector.INSTANCE, OneStepPayloadTwo::class.java to OneStepSecondInjector.INSTANCE,
            OneStepPayloadThree::class.java to OneStepThirdInjector.INSTANCE, TwoStepPayload::class.java to TwoStepInjector.INSTANCE,
            TwoStepPayloadTwo::class.java to TwoStepSecondInjector.INSTANCE, ThreeStepPayload::class.java to ThreeStepInjector.INSTANCE,
            FourStepPayload::class.java to FourStepInjector.INSTANCE, FourStepPayloadTwo::class.java to FourStepSecondInjector.INSTANCE,
            FiveStepPayload::class.java to FiveStepInjector.INSTANCE, FiveStepPayloadTwo::class.java to FiveStepSecondInjector.INSTANCE,
            FiveStepPayloadThree::class.java to FiveStepThirdInjector.INSTANCE, SixStepPayloadOne::class.java to SixStepFirstInjector.INSTANCE,
            SixStepPayloadTwo::class.java to SixStepSecondInjector.INSTANCE, SixStepPayloadThree::class.java to SixStepThirdInjector.INSTANCE,
            SixStepPayloadFour::class.java to SixStepFourthInjector.INSTANCE, SixStepPayloadFive::class.java to SixStepFifthInjector.INSTANCE,
            SevenStepPayload::class.java to SevenStepInjector.INSTANCE, TwelveStepPayload::class.java to TwelveStepInjector.INSTANCE,
            TwoStepValue::class.java to TwoStepRule.INSTANCE, ThreeStepValue::class.java to ThreeStepRule.INSTANCE,
            ThreeStepAltValue::class.java to ThreeStepAltRule.INSTANCE,
        ).forEach { (type, encoder) -> builder.registerEncoder(type as Class<Any>, encoder) }
        builder.build()
    }
}
