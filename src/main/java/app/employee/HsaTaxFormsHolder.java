/*
 * Bundles an HSATaxFormsService and an HSATaxFormsServiceGateway. The second constructor parameter
 * is named gatewayService, and that name appears in the null-check failure, but it is stored in
 * the field gateway.
 */
package app.employee;

import com.dorroVel.fismobile.api.service.HSATaxFormsService;
import com.dorroVel.fismobile.api.sma_service.HSATaxFormsServiceGateway;
import kotlin.jvm.internal.Intrinsics;

public final class HsaTaxFormsHolder {
    public final HSATaxFormsServiceGateway gateway;
    public final HSATaxFormsService service;

    public HsaTaxFormsHolder(HSATaxFormsService service, HSATaxFormsServiceGateway gatewayService) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(gatewayService, "gatewayService");
        this.service = service;
        this.gateway = gatewayService;
    }
}
