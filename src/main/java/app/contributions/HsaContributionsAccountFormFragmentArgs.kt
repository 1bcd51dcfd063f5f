package app.contributions

import android.os.Bundle
import com.dorroVel.fismobile.repository.model.account.Account

class HsaContributionsAccountFormFragmentArgs(val account: Account) {
    fun toBundle(): Bundle = TODO()
}
