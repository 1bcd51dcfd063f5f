/*
 * Creates a new dependent for the signed-in employee and returns the dependent id it generated.
 * Each call loads the principal employee and the existing dependents through the view model's
 * providers. It derives an unused dependent id, copies the view model's form state into
 * DependentDetails and maps that onto ApiAddDependentRequest. It sends the request through the
 * dependents provider's service gateway and, if asked, then links accounts through the cards
 * provider. The add call runs before linking because linking refers to the new id.
 */
package app.profile

import android.text.TextUtils
import com.dorroVel.fismobile.api.model.ApiAddDependentRequest
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.profile.DependentDetails
import com.dorroVel.fismobile.repository.model.user.UserInfo
import java.util.HashSet
import java.util.Locale
import java.util.Random
import util.DateFormats

/**
 * Each invoke reads the view model's providers and form state. The accounts supply the flex
 * account ids for the request, and linkAccounts decides whether the link call runs after the add.
 */
class SubmitDependentCoroutine(
        private val viewModel: AddDependentViewModel,
        private val accounts: List<Account>,
        private val linkAccounts: Boolean
    ) : suspend (UserInfo) -> String {
    
    /**
     * The employee, dependents, add and link calls run in that order with no try block, so an
     * exception from any of them ends the call and skips every later step.
     */
    override suspend fun invoke(userInfo: UserInfo): String {
        val employeeProvider = viewModel.employeeProvider
        val dependentsProvider = viewModel.dependentsProvider
        val cardProvider = viewModel.cardsProvider
        val formState = viewModel.formState
        
        val principal = employeeProvider.employee(userInfo.tpaId, userInfo.employerId, userInfo.employeeId, true)
        val dependents = dependentsProvider.dependents(userInfo.tpaId, userInfo.employerId, userInfo.employeeId)
        val firstName = viewModel.cleanName(principal.firstName)
        val lastName = viewModel.cleanName(principal.lastName)
        val cleanEmployeeId = viewModel.cleanName(userInfo.employeeId)
        // First initial followed by the last name; falls back to the employee id
        val firstInitial = if (firstName.isEmpty()) "" else firstName.substring(0, 1)
        val initialAndLastName = firstInitial + lastName
        // The joined value is cleaned again. If both the initial plus last name and the cleaned
        // employee id are empty, the prefix stays empty and is replaced below.
        var dependentIdPrefix = viewModel.cleanName(if (!TextUtils.isEmpty(initialAndLastName)) initialAndLastName else cleanEmployeeId)
        
        // An empty prefix becomes 24 random letters and digits, so the id never starts with just
        // the D marker.
        if (dependentIdPrefix.isEmpty()) {
            val chars = "abcdefghijklmnopqrstuvwxyz1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()
            val randomPrefix = StringBuilder(24)
            val random = Random()
            for (i in 0 until 24) {
                randomPrefix.append(chars[random.nextInt(chars.size)])
            }
            dependentIdPrefix = randomPrefix.toString()
        }
        // Caps the prefix at 24 characters, so a 30-character prefix keeps only its first 24.
        if (dependentIdPrefix.length > 24) {
            dependentIdPrefix = dependentIdPrefix.substring(0, 24)
        }
        
        // Holds only non-blank ids of existing dependents, and stays empty when the dependents
        // list is null.
        val existingIds = HashSet<String?>()
        dependents?.forEach { dep ->
            if (!dep.dependentId.isNullOrBlank()) {
                existingIds.add(dep.dependentId)
            }
        }
        val dependentCount = dependents?.size ?: 0
        var dependentId: String
        // Numbering starts just past the dependent count and climbs until the id is unused. For
        // example, prefix jsmith with 2 dependents tries jsmithD0003, then jsmithD0004 if 0003
        // exists. %04d pads to four digits but does not cut longer numbers.
        var nextNumber = dependentCount
        do {
            nextNumber++
            dependentId = String.format(Locale.US, "%s%s%04d", dependentIdPrefix, "D", nextNumber)
        } while (existingIds.contains(dependentId))
        
        val pan = userInfo.pan
        val tpaId = userInfo.tpaId
        val employerId = userInfo.employerId
        
        // Text fields are trimmed, while SSN, phone and zip keep digits only, so (555) 123-4567
        // becomes 5551234567. All flex account ids are joined into one comma-separated string in a
        // single-element list, or null with no accounts. Shipping fields stay null unless
        // hasShippingAddress is set.
        val dependentDetails = DependentDetails(
            firstName = formState.firstName.valueOrDefault("").trim(),
            lastName = formState.lastName.valueOrDefault("").trim(),
            middleInitial = formState.middleInitial.valueOrDefault("").trim(),
            dependentSSN = formState.ssn.valueOrDefault("").filter { it.isDigit() },
            phone = formState.phone.valueOrDefault("").filter { it.isDigit() },
            addressLine1 = formState.addressLine1.valueOrDefault("").trim(),
            addressLine2 = formState.addressLine2.valueOrDefault("").trim(),
            city = formState.city.valueOrDefault("").trim(),
            country = "US",
            zip = formState.zip.valueOrDefault("").filter { it.isDigit() },
            state = formState.state,
            dependentID = dependentId,
            birthDate = formState.birthDate,
            gender = formState.gender.genderCode,
            relationship = formState.relationship?.relationshipCode ?: 0,
            fullTimeStudent = formState.fullTimeStudent,
            flexAcctIds = if (accounts.isEmpty()) null else listOf(accounts.joinToString(",") { it.flexAccountId }),
            shippingAddressLine1 = if (formState.hasShippingAddress) formState.shippingAddressLine1.valueOrNull()?.trim() else null,
            shippingAddressLine2 = if (formState.hasShippingAddress) formState.shippingAddressLine2.valueOrNull()?.trim() else null,
            shippingAddressCity = if (formState.hasShippingAddress) formState.shippingCity.valueOrNull()?.trim() else null,
            shippingAddressZip = if (formState.hasShippingAddress) formState.shippingZip.valueOrNull()?.filter { it.isDigit() } else null,
            shippingAddressState = if (formState.hasShippingAddress) formState.shippingState else null,
            shippingAddressCountry = if (formState.hasShippingAddress) {
                // Shipping country is US only when a non-blank shipping city was entered.
                if (!formState.shippingCity.valueOrNull().isNullOrBlank()) "US" else null
            } else {
                null
            }
        )
        
        // Copies the details field by field, formatting the birth date with the API date format,
        // or null when no date was chosen.
        val request = ApiAddDependentRequest(
            addressLine1 = dependentDetails.addressLine1,
            addressLine2 = dependentDetails.addressLine2,
            dob = dependentDetails.birthDate?.let { DateFormats.apiDateFormat.format(it) },
            city = dependentDetails.city,
            dependentID = dependentDetails.dependentID,
            dependentSSN = dependentDetails.dependentSSN,
            firstName = dependentDetails.firstName,
            flexAcctIds = dependentDetails.flexAcctIds,
            fullTimeStudent = dependentDetails.fullTimeStudent,
            gender = dependentDetails.gender,
            lastName = dependentDetails.lastName,
            middleInitial = dependentDetails.middleInitial,
            phone = dependentDetails.phone,
            relationship = dependentDetails.relationship,
            shippingAddressCity = dependentDetails.shippingAddressCity,
            shippingAddressLine1 = dependentDetails.shippingAddressLine1,
            shippingAddressLine2 = dependentDetails.shippingAddressLine2,
            shippingAddressState = dependentDetails.shippingAddressState,
            shippingAddressZip = dependentDetails.shippingAddressZip,
            state = dependentDetails.state,
            zip = dependentDetails.zip,
            country = dependentDetails.country,
            shippingAddressCountry = dependentDetails.shippingAddressCountry
        )
        
        // The add is sent with the generated id before any linking takes place.
        dependentsProvider.serviceGateway.addDependent(pan, tpaId, employerId, userInfo.employeeId, dependentDetails.dependentID ?: "", request)
        
        if (linkAccounts) {
            // Linking runs only when the constructor flag asks for it, and it reuses the same
            // generated id.
            cardProvider.linkDependentAccounts(pan, tpaId, employerId, userInfo.employeeId, dependentId)
        }
        
        // The caller gets the id that was sent in the add request.
        return dependentId
    }
}
