/*
 * Update step for PeopleViewModel.updatePeople that takes one person out of the list and publishes
 * whether the list is now empty.
 */
package app.people;

import java.util.ArrayList;

import app.diary.model.Attachment;

import flow.SharedFlowFactoryKt;

import kotlin.jvm.internal.Intrinsics;

public final class RemovePersonAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

  public final Attachment person;


  public final PeopleViewModel viewModel;

  public RemovePersonAction(Attachment attachment, PeopleViewModel viewModel) {
    super(1);
    this.person = attachment;
    this.viewModel = viewModel;
  }

  @Override
  public Object invoke(Object arraylist) {
    ArrayList list = (ArrayList) arraylist;
    Intrinsics.checkNotNullParameter(list, "people");
    // Removes only the first element equal to the person; if none matches, the list stays as it
    // was, but its emptiness is still published.
    list.remove(this.person);
    kotlinx.coroutines.flow.MutableSharedFlow mutableFlow = this.viewModel.emptyState;

    SharedFlowFactoryKt.setValue(mutableFlow, list.isEmpty());
    return kotlin.Unit.INSTANCE;
  }

}
