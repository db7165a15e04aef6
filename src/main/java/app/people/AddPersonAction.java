package app.people;

import java.util.ArrayList;
import java.util.Collections;

import app.diary.model.Attachment;

import flow.SharedFlowFactoryKt;

import k3.m2_2;

public final class AddPersonAction extends e7.k_2 implements d7.l_2 {


  public final Attachment person;

  public final PeopleViewModel viewModel;

  public AddPersonAction(Attachment attachment, PeopleViewModel viewmodel) {
    super(1);
    this.person = attachment;
    this.viewModel = viewmodel;
  }

  /**
   * The new person is appended, the list is sorted with PersonIdComparator and then reversed. The
   * result is the comparator's order backwards. With a single entry the sort is skipped. The
   * published empty flag is always false here.
   */
  @Override
  public Object f(Object arraylist) {
    ArrayList list = (ArrayList) arraylist;
    m2_2.e(list, "people");
    list.add(person);
    if (list.size() > 1) {
      u6.e_2.C(list, new PersonIdComparator());
    }

    m2_2.e(list, "$this$reverse");
    Collections.reverse(list);

    o7.c_2 mutableFlow = viewModel.emptyState;
    SharedFlowFactoryKt.setValue(mutableFlow, list.isEmpty());
    return t6.k_2.a;
  }

}
