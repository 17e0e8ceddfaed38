/*
 * Assigns each injected dependency of a JPushReceiver directly to its matching field, with one
 * static setter per field. The class must stay in the same package because those fields are
 * package-private. The setters keep no state and store whatever they are given, null included.
 */
package com.belviren.administrator.wstlcalendar.broadcast;

import com.belviren.administrator.wstlcalendar.api.FriendApi;
import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;
import com.belviren.administrator.wstlcalendar.repository.FriendRepository;
import com.belviren.administrator.wstlcalendar.repository.NotifyRepository;

import java.util.concurrent.Executor;

public final class JPushReceiverInjector {
  public static void setUserService(JPushReceiver instance, FriendApi userService) {
    instance.userService = userService;
  }

  public static void setFriendService(JPushReceiver instance, FriendRepository friendService) {
    instance.friendService = friendService;
  }

  public static void setNotifyRepository(JPushReceiver instance,
      NotifyRepository notifyRepository) {
    instance.notifyRepository = notifyRepository;
  }

  public static void setViewModelFactory(JPushReceiver instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The executor set here runs every notification insert and delete in the receiver.
   */
  public static void setExecutor(JPushReceiver instance, Executor executor) {
    instance.executor = executor;
  }
}
