/*
 * Keeps one ApiHandshakeService. The constructor rejects null through
 * Intrinsics.checkNotNullParameter, which throws and names the parameter "service".
 */
package app.employee;

import com.dorroVel.fismobile.api.service.ApiHandshakeService;
import kotlin.jvm.internal.Intrinsics;

public final class HandshakeServiceHolder {
    public final ApiHandshakeService service;

    public HandshakeServiceHolder(ApiHandshakeService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }
}
