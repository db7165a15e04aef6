package app.people;

import java.util.ArrayList;

import app.diary.model.Attachment;

import flow.SharedFlowFactoryKt;

import k3.m2_2;

public final class RemovePersonAction extends e7.k_2 implements d7.l_2 {

  public final Attachment person;


  public final PeopleViewModel viewModel;

  public RemovePersonAction(Attachment attachment, PeopleViewModel viewModel) {
    super(1);
    this.person = attachment;
    this.viewModel = viewModel;
  }

  /**
   * Removes only the first equal entry. The empty flag is computed from the same list, so removing
   * the last person publishes true.
   */
  @Override
  public Object f(Object arraylist) {
    ArrayList list = (ArrayList) arraylist;
    m2_2.e(list, "people");
    list.remove(this.person);
    o7.c_2 mutableFlow = this.viewModel.emptyState;

    SharedFlowFactoryKt.setValue(mutableFlow, list.isEmpty());
    return t6.k_2.a;
  }

}
