/*
 * Bundles an HSAStatementsService and an HSAStatementsServiceGateway as final fields. Both
 * constructor arguments are null-checked, service first, before either field is assigned, so a
 * null gateway still fails the constructor.
 */
package app.employee;

import com.dorroVel.fismobile.api.service.HSAStatementsService;
import com.dorroVel.fismobile.api.sma_service.HSAStatementsServiceGateway;
import kotlin.jvm.internal.Intrinsics;

public final class HsaStatementsHolder {
    public final HSAStatementsServiceGateway gateway;
    public final HSAStatementsService service;

    public HsaStatementsHolder(HSAStatementsService service, HSAStatementsServiceGateway gateway) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(gateway, "gateway");
        this.service = service;
        this.gateway = gateway;
    }
}
