package com.velrovan.serbianbible.view

import com.velrovan.serbianbible.Entity.roomEntity.calendar_notes
import kotlin.jvm.internal.Ref

//remember the selected note's date and raise the delete flag
class CalendarDeleteAction(private val notesRef: Ref.ObjectRef<ArrayList<calendar_notes>>, private val index: Int) : (() -> Unit)
{
    override fun invoke() {

        // Read when invoked, so index must fit the list's current contents.
        dater = notesRef.element[index].date
        // Raised only after dater is set.
        delete.value = true

    }
}
