package app.accounts

import androidx.fragment.app.Fragment
import com.dorroVel.fismobile.repository.model.account.Account

class ContributionsAccountFragment : Fragment() {
    lateinit var account: Account
}
