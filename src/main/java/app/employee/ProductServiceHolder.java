/*
 * Keeps one ApiProductService. Intrinsics.checkNotNullParameter in the constructor throws on null
 * and names the parameter "service".
 */
package app.employee;

import com.dorroVel.fismobile.api.service.ApiProductService;
import kotlin.jvm.internal.Intrinsics;

public final class ProductServiceHolder {
    public final ApiProductService service;

    public ProductServiceHolder(ApiProductService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }
}
