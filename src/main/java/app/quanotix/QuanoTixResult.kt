package app.quanotix

import androidx.databinding.ObservableField

class QuanoTixResult {
    val location = ObservableField<Any>()
    val center = ObservableField<Any>()
}
