/*
 * Keeps one ApiSendGridService. The constructor null-checks it with
 * Intrinsics.checkNotNullParameter, which throws and names the parameter "service".
 */
package app.employee;

import com.dorroVel.fismobile.api.sendgrid_service.ApiSendGridService;
import kotlin.jvm.internal.Intrinsics;

public final class SendGridServiceHolder {
    public final ApiSendGridService service;

    public SendGridServiceHolder(ApiSendGridService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }
}
