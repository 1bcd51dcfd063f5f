/*
 * The two modes, ADD and MODIFY, a prescription edit can take.
 */
package app.viewmodel.medicinecabinet

enum class PrescriptionEditMode { ADD, MODIFY }
