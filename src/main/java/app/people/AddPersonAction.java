/*
 * Update step for PeopleViewModel.updatePeople that inserts one person, orders the list by
 * descending id and publishes that the list is not empty.
 */
package app.people;

import java.util.ArrayList;
import java.util.Collections;

import app.diary.model.Attachment;

import flow.SharedFlowFactoryKt;

import kotlin.jvm.internal.Intrinsics;

public final class AddPersonAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {


  public final Attachment person;

  public final PeopleViewModel viewModel;

  public AddPersonAction(Attachment attachment, PeopleViewModel viewmodel) {
    super(1);
    this.person = attachment;
    this.viewModel = viewmodel;
  }

  @Override
  public Object invoke(Object arraylist) {
    ArrayList list = (ArrayList) arraylist;
    Intrinsics.checkNotNullParameter(list, "people");
    list.add(person);
    // Sorts ascending by id, and the reverse below turns that into descending order: ids 3 and 1
    // plus a new 2 become 1, 2, 3, then 3, 2, 1.
    if (list.size() > 1) {
      kotlin.collections.CollectionsKt.sortWith(list, new PersonIdComparator());
    }

    Intrinsics.checkNotNullParameter(list, "$this$reverse");
    Collections.reverse(list);

    kotlinx.coroutines.flow.MutableSharedFlow mutableFlow = viewModel.emptyState;
    // After the add the list holds at least one entry, so this always publishes false.
    SharedFlowFactoryKt.setValue(mutableFlow, list.isEmpty());
    return kotlin.Unit.INSTANCE;
  }

}
