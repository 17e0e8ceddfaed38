/*
 * Wires the app's object graph by hand on Dagger's runtime classes. initialize assigns every
 * provider once, memoizes Retrofit, the repositories and most view models with DoubleCheck, and
 * collects the view model providers into a class-keyed map behind one shared ViewModelFactory. The
 * public inject overloads fill the application, three work classes and two adapters directly.
 * Activities, fragments and the push receiver go through the three DispatchingAndroidInjector
 * objects given to MyApplication, which seed a fresh per-class builder whose members injector
 * writes the shared factory and other dependencies into the target. The constructor runs
 * initialize first, so no inject call can see an unassigned provider.
 */
package com.belviren.administrator.wstlcalendar;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.content.BroadcastReceiver;
import android.support.v4.app.Fragment;

import com.belviren.administrator.wstlcalendar.activity.AlertDialogActivity;
import com.belviren.administrator.wstlcalendar.activity.AlertDialogActivityInjector;
import com.belviren.administrator.wstlcalendar.activity.ContactsActivity;
import com.belviren.administrator.wstlcalendar.activity.ContactsActivityInjector;
import com.belviren.administrator.wstlcalendar.activity.FirstScreenActivity;
import com.belviren.administrator.wstlcalendar.activity.FirstScreenActivityInjector;
import com.belviren.administrator.wstlcalendar.activity.HistoryDetailActivity;
import com.belviren.administrator.wstlcalendar.activity.HistoryDetailActivityInjector;
import com.belviren.administrator.wstlcalendar.activity.MainActivity;
import com.belviren.administrator.wstlcalendar.activity.NotifyActivity;
import com.belviren.administrator.wstlcalendar.activity.NotifyActivityInjector;
import com.belviren.administrator.wstlcalendar.activity.ProgramActivity;
import com.belviren.administrator.wstlcalendar.activity.ProgramActivityInjector;
import com.belviren.administrator.wstlcalendar.activity.ProgramEditActivity;
import com.belviren.administrator.wstlcalendar.activity.WeatherActivity;
import com.belviren.administrator.wstlcalendar.activity.WeatherActivityInjector;
import com.belviren.administrator.wstlcalendar.adapter.FriendNotifyAdapter;
import com.belviren.administrator.wstlcalendar.adapter.FriendNotifyAdapterSetters;
import com.belviren.administrator.wstlcalendar.adapter.ProgramNotifyAdapter;
import com.belviren.administrator.wstlcalendar.adapter.ProgramNotifyAdapter_MembersInjector;
import com.belviren.administrator.wstlcalendar.api.FriendApi;
import com.belviren.administrator.wstlcalendar.api.ProgramApi;
import com.belviren.administrator.wstlcalendar.broadcast.JPushReceiver;
import com.belviren.administrator.wstlcalendar.broadcast.JPushReceiverInjector;
import com.belviren.administrator.wstlcalendar.dao.ProgramDao;
import com.belviren.administrator.wstlcalendar.di.AccountApiProvider;
import com.belviren.administrator.wstlcalendar.di.AdFragmentModule;
import com.belviren.administrator.wstlcalendar.di.AlertDialogModule;
import com.belviren.administrator.wstlcalendar.di.AppDatabaseFactory;
import com.belviren.administrator.wstlcalendar.di.BirthdayFragmentModule;
import com.belviren.administrator.wstlcalendar.di.CalendarApiProvider;
import com.belviren.administrator.wstlcalendar.di.CalendarFragmentModule;
import com.belviren.administrator.wstlcalendar.di.ChannelDaoFactory;
import com.belviren.administrator.wstlcalendar.di.ChannelFragmentModule;
import com.belviren.administrator.wstlcalendar.di.ContactsFragmentModule;
import com.belviren.administrator.wstlcalendar.di.ContactsModule;
import com.belviren.administrator.wstlcalendar.di.ContextFactory;
import com.belviren.administrator.wstlcalendar.di.ExecutorFactory;
import com.belviren.administrator.wstlcalendar.di.FestivalFragmentModule;
import com.belviren.administrator.wstlcalendar.di.FirstScreenModule;
import com.belviren.administrator.wstlcalendar.di.FriendApiProvider;
import com.belviren.administrator.wstlcalendar.di.FriendDaoFactory;
import com.belviren.administrator.wstlcalendar.di.FriendFragmentModule;
import com.belviren.administrator.wstlcalendar.di.HeadNewsFragmentModule;
import com.belviren.administrator.wstlcalendar.di.HistoryDetailModule;
import com.belviren.administrator.wstlcalendar.di.HistoryFragmentModule;
import com.belviren.administrator.wstlcalendar.di.JPushReceiverModule;
import com.belviren.administrator.wstlcalendar.di.MainModule;
import com.belviren.administrator.wstlcalendar.di.MemorialDayFragmentModule;
import com.belviren.administrator.wstlcalendar.di.NewsApiProvider;
import com.belviren.administrator.wstlcalendar.di.NotifyModule;
import com.belviren.administrator.wstlcalendar.di.ProgramActivityModule;
import com.belviren.administrator.wstlcalendar.di.NotifyDaoFactory;
import com.belviren.administrator.wstlcalendar.di.ProgramEditActivityModule;
import com.belviren.administrator.wstlcalendar.di.ProgramNormalDayFragmentModule;
import com.belviren.administrator.wstlcalendar.di.RetrofitProvider;
import com.belviren.administrator.wstlcalendar.di.SoupFragmentModule;
import com.belviren.administrator.wstlcalendar.di.UserApiProvider;
import com.belviren.administrator.wstlcalendar.di.ProgramDaoFactory;
import com.belviren.administrator.wstlcalendar.di.WeatherActivityModule;
import com.belviren.administrator.wstlcalendar.di.ProgramApiProvider;
import com.belviren.administrator.wstlcalendar.di.WeatherFragmentModule;
import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;
import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory_Factory;
import com.belviren.administrator.wstlcalendar.fragment.AdFragment;
import com.belviren.administrator.wstlcalendar.fragment.AdFragment_MembersInjector;
import com.belviren.administrator.wstlcalendar.fragment.BirthdayFragment;
import com.belviren.administrator.wstlcalendar.fragment.BirthdayFragmentInjector;
import com.belviren.administrator.wstlcalendar.fragment.CalendarFragment;
import com.belviren.administrator.wstlcalendar.fragment.CalendarFragment_MembersInjector;
import com.belviren.administrator.wstlcalendar.fragment.ChannelFragment;
import com.belviren.administrator.wstlcalendar.fragment.ChannelFragment_MembersInjector;
import com.belviren.administrator.wstlcalendar.fragment.ContactsFragment;
import com.belviren.administrator.wstlcalendar.fragment.ContactsFragment_MembersInjector;
import com.belviren.administrator.wstlcalendar.fragment.FestivalFragment;
import com.belviren.administrator.wstlcalendar.fragment.FestivalFragment_MembersInjector;
import com.belviren.administrator.wstlcalendar.fragment.FriendFragment;
import com.belviren.administrator.wstlcalendar.fragment.FriendFragment_MembersInjector;
import com.belviren.administrator.wstlcalendar.fragment.HeadNewsFragment;
import com.belviren.administrator.wstlcalendar.fragment.HeadNewsFragment_MembersInjector;
import com.belviren.administrator.wstlcalendar.fragment.HistoryFragment;
import com.belviren.administrator.wstlcalendar.fragment.HistoryFragment_MembersInjector;
import com.belviren.administrator.wstlcalendar.fragment.MemorialDayFragment;
import com.belviren.administrator.wstlcalendar.fragment.MemorialDayFragmentInjector;
import com.belviren.administrator.wstlcalendar.fragment.ProgramFragmentInjector;
import com.belviren.administrator.wstlcalendar.fragment.ProgramNormalDayFragment;
import com.belviren.administrator.wstlcalendar.fragment.SoupFragment;
import com.belviren.administrator.wstlcalendar.fragment.SoupFragmentInjector;
import com.belviren.administrator.wstlcalendar.fragment.WeatherFragment;
import com.belviren.administrator.wstlcalendar.fragment.WeatherFragment_MembersInjector;
import com.belviren.administrator.wstlcalendar.repository.AdRepository;
import com.belviren.administrator.wstlcalendar.repository.AdRepositoryFactory;
import com.belviren.administrator.wstlcalendar.repository.ChannelRepository;
import com.belviren.administrator.wstlcalendar.repository.ChannelRepositoryFactory;
import com.belviren.administrator.wstlcalendar.repository.FriendRepository;
import com.belviren.administrator.wstlcalendar.repository.FriendRepositoryFactory;
import com.belviren.administrator.wstlcalendar.repository.HistoryRepository;
import com.belviren.administrator.wstlcalendar.repository.HistoryRepositoryFactory;
import com.belviren.administrator.wstlcalendar.repository.NotifyRepository;
import com.belviren.administrator.wstlcalendar.repository.NotifyRepositoryFactory;
import com.belviren.administrator.wstlcalendar.repository.ProgramRepository;
import com.belviren.administrator.wstlcalendar.repository.ProgramRepositoryFactory;
import com.belviren.administrator.wstlcalendar.repository.WeatherRepository;
import com.belviren.administrator.wstlcalendar.repository.WeatherRepositoryFactory;
import com.belviren.administrator.wstlcalendar.tool.MyApplication;
import com.belviren.administrator.wstlcalendar.tool.MyApplication_MembersInjector;
import com.belviren.administrator.wstlcalendar.viewmodel.AdViewModel;
import com.belviren.administrator.wstlcalendar.viewmodel.AdViewModelFactory;
import com.belviren.administrator.wstlcalendar.viewmodel.ChannelViewModel;
import com.belviren.administrator.wstlcalendar.viewmodel.ChannelViewModelFactory;
import com.belviren.administrator.wstlcalendar.viewmodel.FriendViewModel;
import com.belviren.administrator.wstlcalendar.viewmodel.FriendViewModelFactory;
import com.belviren.administrator.wstlcalendar.viewmodel.HistoryViewModel;
import com.belviren.administrator.wstlcalendar.viewmodel.HistoryViewModelFactory;
import com.belviren.administrator.wstlcalendar.viewmodel.NotifyViewModel;
import com.belviren.administrator.wstlcalendar.viewmodel.NotifyViewModelFactory;
import com.belviren.administrator.wstlcalendar.viewmodel.ProgramViewModel;
import com.belviren.administrator.wstlcalendar.viewmodel.ProgramViewModelFactory;
import com.belviren.administrator.wstlcalendar.viewmodel.WeatherViewModel;
import com.belviren.administrator.wstlcalendar.viewmodel.WeatherViewModelFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Dagger component that wires repositories, view models and the Android injectors
 * for activities, fragments and the push receiver.
 */
public final class AppComponent implements com.belviren.administrator.wstlcalendar.AppInjector {

  /**
   * Provider of the seven-entry map from view model class to view model provider, built near the
   * end of initialize. It is the only input of providerViewModelFactory, so a view model class
   * left out of this map is never handed to the shared ViewModelFactory.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      viewModelFactoryMap;
  /**
   * DoubleCheck memoizes this, so every members injector in the component receives the same
   * ViewModelFactory object. It is assigned last in initialize and is read only from the members
   * injectors' inject paths, so the factory itself is created on the first such injection.
   */
  private Provider<ViewModelFactory> providerViewModelFactory;
  /**
   * Each builder provider field below returns a new builder on every get, so one builder never
   * carries two targets. They capture only the enclosing component, and they are read only when
   * activityInjectors, fragmentInjectors or receiverInjectors builds its map.
   */
  private Provider<WeatherActivityModule.WeatherActivitySubcomponent.WeatherActivitySubcomponentFactory>
      weatherActivityBuilderProvider;
  private Provider<HistoryDetailModule.HistoryDetailSubcomponent.Builder>
      historyDetailActivityBuilderProvider;
  private Provider<MainModule.MainSubcomponent.Builder>
      mainActivityBuilderProvider;
  private Provider<AlertDialogModule.AlertDialogSubcomponent.Builder>
      alertDialogActivityBuilderProvider;
  private Provider<ContactsModule.ContactsSubcomponent.Builder>
      contactsActivityBuilderProvider;
  /**
   * Typed as a SubcomponentFactory rather than a Builder, as are the weather and program edit
   * entries. The class behind it still follows the same seedInstance-then-build sequence as the
   * Builder-typed entries.
   */
  private Provider<ProgramActivityModule.ProgramActivitySubcomponent.ProgramActivitySubcomponentFactory>
      programActivityBuilderProvider;
  private Provider<ProgramEditActivityModule.ProgramEditActivitySubcomponent.ProgramEditActivitySubcomponentFactory>
      programEditActivityBuilderProvider;
  private Provider<NotifyModule.NotifySubcomponent.Builder>
      notifyActivityBuilderProvider;
  private Provider<FirstScreenModule.FirstScreenSubcomponent.Builder>
      firstScreenActivityBuilderProvider;
  private Provider<HistoryFragmentModule.HistoryFragmentSubcomponent.Builder>
      historyFragmentBuilderProvider;
  private Provider<WeatherFragmentModule.WeatherFragmentSubcomponent.Builder>
      weatherFragmentBuilderProvider;
  private Provider<ContactsFragmentModule.ContactsFragmentSubcomponent.Builder>
      contactsFragmentBuilderProvider;
  private Provider<FriendFragmentModule.FriendFragmentSubcomponent.Builder>
      friendFragmentBuilderProvider;
  private Provider<ChannelFragmentModule.ChannelFragmentSubcomponent.Builder>
      channelFragmentBuilderProvider;
  private Provider<FestivalFragmentModule.FestivalFragmentSubcomponent.Builder>
      festivalFragmentBuilderProvider;
  private Provider<SoupFragmentModule.SoupFragmentSubcomponent.Builder>
      soupFragmentBuilderProvider;
  private Provider<HeadNewsFragmentModule.HeadNewsFragmentSubcomponent.Builder>
      headNewsFragmentBuilderProvider;
  private Provider<BirthdayFragmentModule.BirthdayFragmentSubcomponent.Builder>
      birthdayFragmentBuilderProvider;
  private Provider<MemorialDayFragmentModule.MemorialDayFragmentSubcomponent.Builder>
      memorialDayFragmentBuilderProvider;
  private Provider<ProgramNormalDayFragmentModule.ProgramNormalDayFragmentSubcomponent.Builder>
      programNormalDayFragmentBuilderProvider;
  private Provider<AdFragmentModule.AdFragmentSubcomponent.Builder>
      adFragmentBuilderProvider;
  private Provider<CalendarFragmentModule.CalendarFragmentSubcomponent.Builder>
      calendarFragmentBuilderProvider;
  /**
   * The only BroadcastReceiver entry. receiverInjectors places it in a one-key map under
   * JPushReceiver.class, so any other receiver class finds no injector in this component.
   */
  private Provider<JPushReceiverModule.JPushReceiverSubcomponent.Builder>
      jPushReceiverBuilderProvider;
  /**
   * A DoubleCheck provider. The first get runs ProgramRepositoryFactory with the program DAO
   * factory, the program Api provider and an executor factory, and every later get returns that
   * same object. DoubleCheck locks around the first creation, so concurrent first gets from
   * different threads still end with one repository.
   */
  private Provider<ProgramRepository> lazyProgramRepository;
  /**
   * Memoized so that the component holds one Retrofit, built on the first get by whichever Api
   * path runs first. The five Api provider fields and the two provide methods that build Api
   * objects all read it.
   */
  private Provider<retrofit2.Retrofit> providerRetrofit;

  /**
   * Factory object passed to ProgramRepositoryFactory only. provideProgramApi does not use this
   * field; it calls the static ProgramApiProvider.provideProgramApiInstance with the Retrofit
   * instance itself.
   */
  private ProgramApiProvider programApiProvider;

  /**
   * Built from userApiProvider alone and read only by WeatherViewModelFactory during initialize,
   * so the weather view model is its one consumer in this component.
   */
  private Provider<WeatherRepository> providerWeatherRepository;

  /**
   * Memoized, so the WeatherViewModel entry of the map yields one object for the life of the
   * component, shared by every caller of that entry rather than scoped to a single screen.
   */
  private Provider<WeatherViewModel> providerWeatherViewModel;

  /**
   * Same component-wide lifetime as the weather view model. It wraps the one HistoryRepository
   * created from the calendar Api.
   */
  private Provider<HistoryViewModel> providerHistoryViewModel;

  /**
   * Input of NotifyRepositoryFactory only. Like the other DAO factories it is a plain factory, and
   * the memoization sits on the repository built from it.
   */
  private NotifyDaoFactory notifyDaoFactory;

  /**
   * Held as a DoubleCheck provider, so the notify view model, both notify adapters and
   * JPushReceiver all receive the same NotifyRepository object.
   */
  private Provider<NotifyRepository> providerNotifyRepository;

  /**
   * Memoized channel view model over the single ChannelRepository. It is the map's value for
   * ChannelViewModel.
   */
  private Provider<ChannelViewModel> providerChannelViewModel;

  /**
   * Factory over the shared program repository. Its only use is as the second input of
   * programViewModelFactory. The ScheduleManager objects injected into the work classes and
   * ProgramActivity come from createScheduleManager instead.
   */
  private ScheduleManagerFactory scheduleManagerFactory;

  /**
   * Api source for the weather repository only.
   */
  private UserApiProvider userApiProvider;
  /**
   * Api source for the ad repository only.
   */
  private AccountApiProvider accountApiProvider;

  /**
   * Memoized ad repository built from accountApiProvider. It is read only by the ad view model
   * provider below.
   */
  private Provider<AdRepository> providerAdRepository;
  private Provider<AdViewModel> providerAdViewModel;
  /**
   * Not wrapped in DoubleCheck. The NotifyViewModel map entry therefore gets no memoization from
   * this component, and each get of that entry goes straight to this factory.
   */
  private NotifyViewModelFactory notifyViewModelFactory;

  /**
   * Input of FriendRepositoryFactory only.
   */
  private FriendDaoFactory friendDaoFactory;

  /**
   * The Api that FriendRepositoryFactory receives, alongside the friend DAO factory and an
   * executor factory.
   */
  private NewsApiProvider newsApiProvider;

  /**
   * Memoized. FriendViewModel, FriendNotifyAdapter and JPushReceiver therefore all get this one
   * FriendRepository object.
   */
  private Provider<FriendRepository> providerFriendRepository;

  private Provider<FriendViewModel> providerFriendViewModel;

  /**
   * Memoized channel repository, built from the channel DAO factory and an executor factory. The
   * channel view model is its only reader.
   */
  private Provider<ChannelRepository> providerChannelRepository;

  private ChannelDaoFactory channelDaoFactory;

  /**
   * Like notifyViewModelFactory, this is used directly as a map value without DoubleCheck, so the
   * ProgramViewModel entry's lifetime is whatever this factory's get gives.
   */
  private ProgramViewModelFactory programViewModelFactory;

  /**
   * Single input of HistoryRepositoryFactory.
   */
  private CalendarApiProvider calendarApiProvider;

  private Provider<HistoryRepository> providerHistoryRepository;

  /**
   * Used by ProgramRepositoryFactory during initialize. provideProgramDao does not read it.
   */
  private ProgramDaoFactory programDaoFactory;

  /**
   * Private, so a component comes into being only through create and AppComponentBuilder.build.
   * initialize completes before the constructor returns, which is what lets every inject method
   * read its provider fields without null checks.
   */
  private AppComponent(AppComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Each call builds an independent graph. Two create calls give two Retrofit instances, two
   * ProgramRepositories and two ViewModelFactories, because DoubleCheck memoizes only within one
   * component. The sharing described on the fields holds only among objects injected by the same
   * component.
   */
  public static com.belviren.administrator.wstlcalendar.AppInjector create() {
    return new AppComponentBuilder().build();
  }

  /**
   * Builds a new nine-entry map on every call, keyed by concrete activity class, where nine
   * matches the size hint and the put calls. Each value is a provider that returns a fresh
   * builder. The raw Provider casts are needed because Java generics are invariant: a provider of
   * one specific subcomponent builder is not a Provider<AndroidInjector.Factory<? extends
   * Activity>>, so correctness rests on each builder handling exactly its key class.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      activityInjectors() {
    return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(9)
        .put(WeatherActivity.class, (Provider) weatherActivityBuilderProvider)
        .put(HistoryDetailActivity.class, (Provider) historyDetailActivityBuilderProvider)
        .put(MainActivity.class, (Provider) mainActivityBuilderProvider)
        .put(AlertDialogActivity.class, (Provider) alertDialogActivityBuilderProvider)
        .put(ContactsActivity.class, (Provider) contactsActivityBuilderProvider)
        .put(ProgramActivity.class, (Provider) programActivityBuilderProvider)
        .put(ProgramEditActivity.class, (Provider) programEditActivityBuilderProvider)
        .put(NotifyActivity.class, (Provider) notifyActivityBuilderProvider)
        .put(FirstScreenActivity.class, (Provider) firstScreenActivityBuilderProvider)
        .build();
  }

  /**
   * Returns a new dispatcher on each call, and injectApplication calls it once. A
   * DispatchingAndroidInjector with class keys looks up the instance's exact runtime class, so a
   * subclass of a listed activity, or an activity absent from the map, finds no entry and its
   * inject call throws IllegalArgumentException.
   */
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(this.activityInjectors());
  }

  /**
   * Thirteen entries, matching the size hint. The key type is the support-library Fragment
   * imported above, so only support fragments can be dispatched, and each still needs its exact
   * class listed here.
   */
  private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
      fragmentInjectors() {
    return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
            newMapBuilder(13)
        .put(HistoryFragment.class, (Provider) historyFragmentBuilderProvider)
        .put(WeatherFragment.class, (Provider) weatherFragmentBuilderProvider)
        .put(ContactsFragment.class, (Provider) contactsFragmentBuilderProvider)
        .put(FriendFragment.class, (Provider) friendFragmentBuilderProvider)
        .put(ChannelFragment.class, (Provider) channelFragmentBuilderProvider)
        .put(FestivalFragment.class, (Provider) festivalFragmentBuilderProvider)
        .put(SoupFragment.class, (Provider) soupFragmentBuilderProvider)
        .put(HeadNewsFragment.class, (Provider) headNewsFragmentBuilderProvider)
        .put(BirthdayFragment.class, (Provider) birthdayFragmentBuilderProvider)
        .put(MemorialDayFragment.class, (Provider) memorialDayFragmentBuilderProvider)
        .put(ProgramNormalDayFragment.class, (Provider) programNormalDayFragmentBuilderProvider)
        .put(AdFragment.class, (Provider) adFragmentBuilderProvider)
        .put(CalendarFragment.class, (Provider) calendarFragmentBuilderProvider)
        .build();
  }

  /**
   * Dispatcher for support fragments, created once per injectApplication call from the map above.
   */
  private DispatchingAndroidInjector<Fragment> fragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(this.fragmentInjectors());
  }

  /**
   * Uses Collections.singletonMap because there is exactly one receiver. The resulting map is
   * immutable, so a second receiver needs a map builder like the ones above, not a put on this
   * one.
   */
  private Map<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>
      receiverInjectors() {
    return Collections.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>singletonMap(
        JPushReceiver.class, (Provider) jPushReceiverBuilderProvider);
  }

  /**
   * Receiver dispatcher handed to MyApplication. Only JPushReceiver resolves through it.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> receiverInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(this.receiverInjectors());
  }

  /**
   * Returns a new ScheduleManager on every call, but all of them wrap the same ProgramRepository
   * from lazyProgramRepository. For example, injecting one ScheduleWork and one ScheduleQuietWork
   * yields two ScheduleManager objects whose repository argument is one shared instance. State
   * inside a ScheduleManager is therefore per target, while repository state is component-wide.
   */
  private ScheduleManager createScheduleManager() {
    return new ScheduleManager(lazyProgramRepository.get());
  }

  /**
   * Goes to AppDatabaseFactory.checkedAppDatabase directly rather than through the
   * programDaoFactory field. Each call therefore passes through that checked accessor again.
   */
  private ProgramDao provideProgramDao() {
    // Its only caller is injectSyncScheduleWork, so the checked database accessor is consulted
    // once per SyncScheduleWork injection.
    return ProgramDaoFactory.providesProgramDao(
        AppDatabaseFactory.checkedAppDatabase());
  }

  /**
   * Resolves the shared providerRetrofit value on each call. Whatever provideProgramApi
   * returns is not cached here, so every injection gets the result of a fresh
   * provideProgramApiInstance call.
   */
  private ProgramApi provideProgramApi() {
    // If no other path has read providerRetrofit yet, this get is where the component's single
    // Retrofit is created.
    return ProgramApiProvider.provideProgramApiInstance(
        providerRetrofit.get());
  }

  /**
   * Like provideProgramApi, this is not cached by the component and is evaluated once per
   * JPushReceiver injection.
   */
  private FriendApi provideFriendApi() {
    // Reads the same memoized Retrofit as every Api provider, so only the Api object built from it
    // is new for each receiver.
    return FriendApiProvider.provideFriendApiInstance(providerRetrofit.get());
  }

  /**
   * Assignment order matters here. A factory can only be handed providers that are already
   * assigned, or it captures null. So providerRetrofit comes before every Api provider that takes
   * it, each repository comes before its view model, and viewModelFactoryMap comes after every
   * view model provider. providerViewModelFactory must come last.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponentBuilder builder) {
    // The builder providers can be assigned in any order among themselves, since none reads
    // another field. Each returns an instance of a non-static inner class, so every builder keeps
    // a reference to this component.
    this.weatherActivityBuilderProvider =
        new Provider<WeatherActivityModule.WeatherActivitySubcomponent.WeatherActivitySubcomponentFactory>() {
          @Override
          public WeatherActivityModule.WeatherActivitySubcomponent.WeatherActivitySubcomponentFactory get() {
            return new WeatherInjectorBuilder();
          }
        };
    this.historyDetailActivityBuilderProvider =
        new Provider<HistoryDetailModule.HistoryDetailSubcomponent.Builder>() {
          @Override
          public HistoryDetailModule.HistoryDetailSubcomponent.Builder get() {
            return new HistoryDetailInjectorBuilder();
          }
        };
    this.mainActivityBuilderProvider =
        new Provider<MainModule.MainSubcomponent.Builder>() {
          @Override
          public MainModule.MainSubcomponent.Builder get() {
            return new MainInjectorBuilder();
          }
        };
    this.alertDialogActivityBuilderProvider =
        new Provider<AlertDialogModule.AlertDialogSubcomponent.Builder>() {
          @Override
          public AlertDialogModule.AlertDialogSubcomponent.Builder get() {
            return new AlertDialogInjectorBuilder();
          }
        };
    this.contactsActivityBuilderProvider =
        new Provider<ContactsModule.ContactsSubcomponent.Builder>() {
          @Override
          public ContactsModule.ContactsSubcomponent.Builder get() {
            return new ContactsInjectorBuilder();
          }
        };
    // Leads to ProgramMembersInjector, the only activity members injector that also calls
    // createScheduleManager.
    this.programActivityBuilderProvider =
        new Provider<ProgramActivityModule.ProgramActivitySubcomponent.ProgramActivitySubcomponentFactory>() {
          @Override
          public ProgramActivityModule.ProgramActivitySubcomponent.ProgramActivitySubcomponentFactory get() {
            return new ProgramInjectorBuilder();
          }
        };
    this.programEditActivityBuilderProvider =
        new Provider<ProgramEditActivityModule.ProgramEditActivitySubcomponent.ProgramEditActivitySubcomponentFactory>() {
          @Override
          public ProgramEditActivityModule.ProgramEditActivitySubcomponent.ProgramEditActivitySubcomponentFactory get() {
            return new ProgramEditInjectorBuilder();
          }
        };
    this.notifyActivityBuilderProvider =
        new Provider<NotifyModule.NotifySubcomponent.Builder>() {
          @Override
          public NotifyModule.NotifySubcomponent.Builder get() {
            return new NotifyInjectorBuilder();
          }
        };
    this.firstScreenActivityBuilderProvider =
        new Provider<FirstScreenModule.FirstScreenSubcomponent.Builder>() {
          @Override
          public FirstScreenModule.FirstScreenSubcomponent.Builder get() {
            return new FirstScreenInjectorBuilder();
          }
        };
    this.historyFragmentBuilderProvider =
        new Provider<HistoryFragmentModule.HistoryFragmentSubcomponent.Builder>() {
          @Override
          public HistoryFragmentModule.HistoryFragmentSubcomponent.Builder get() {
            return new HistoryFragmentInjectorBuilder();
          }
        };
    this.weatherFragmentBuilderProvider =
        new Provider<WeatherFragmentModule.WeatherFragmentSubcomponent.Builder>() {
          @Override
          public WeatherFragmentModule.WeatherFragmentSubcomponent.Builder get() {
            return new WeatherFragmentInjectorBuilder();
          }
        };
    this.contactsFragmentBuilderProvider =
        new Provider<ContactsFragmentModule.ContactsFragmentSubcomponent.Builder>() {
          @Override
          public ContactsFragmentModule.ContactsFragmentSubcomponent.Builder get() {
            return new ContactsFragmentInjectorBuilder();
          }
        };
    this.friendFragmentBuilderProvider =
        new Provider<FriendFragmentModule.FriendFragmentSubcomponent.Builder>() {
          @Override
          public FriendFragmentModule.FriendFragmentSubcomponent.Builder get() {
            return new FriendFragmentInjectorBuilder();
          }
        };
    this.channelFragmentBuilderProvider =
        new Provider<ChannelFragmentModule.ChannelFragmentSubcomponent.Builder>() {
          @Override
          public ChannelFragmentModule.ChannelFragmentSubcomponent.Builder get() {
            return new ChannelFragmentInjectorBuilder();
          }
        };
    this.festivalFragmentBuilderProvider =
        new Provider<FestivalFragmentModule.FestivalFragmentSubcomponent.Builder>() {
          @Override
          public FestivalFragmentModule.FestivalFragmentSubcomponent.Builder get() {
            return new FestivalFragmentInjectorBuilder();
          }
        };
    this.soupFragmentBuilderProvider =
        new Provider<SoupFragmentModule.SoupFragmentSubcomponent.Builder>() {
          @Override
          public SoupFragmentModule.SoupFragmentSubcomponent.Builder get() {
            return new SoupFragmentInjectorBuilder();
          }
        };
    this.headNewsFragmentBuilderProvider =
        new Provider<HeadNewsFragmentModule.HeadNewsFragmentSubcomponent.Builder>() {
          @Override
          public HeadNewsFragmentModule.HeadNewsFragmentSubcomponent.Builder get() {
            return new HeadNewsFragmentInjectorBuilder();
          }
        };
    this.birthdayFragmentBuilderProvider =
        new Provider<BirthdayFragmentModule.BirthdayFragmentSubcomponent.Builder>() {
          @Override
          public BirthdayFragmentModule.BirthdayFragmentSubcomponent.Builder get() {
            return new BirthdayFragmentInjectorBuilder();
          }
        };
    this.memorialDayFragmentBuilderProvider =
        new Provider<MemorialDayFragmentModule.MemorialDayFragmentSubcomponent.Builder>() {
          @Override
          public MemorialDayFragmentModule.MemorialDayFragmentSubcomponent.Builder get() {
            return new MemorialDayFragmentInjectorBuilder();
          }
        };
    this.programNormalDayFragmentBuilderProvider =
        new Provider<ProgramNormalDayFragmentModule.ProgramNormalDayFragmentSubcomponent.Builder>() {
          @Override
          public ProgramNormalDayFragmentModule.ProgramNormalDayFragmentSubcomponent.Builder get() {
            return new ProgramNormalDayFragmentInjectorBuilder();
          }
        };
    this.adFragmentBuilderProvider =
        new Provider<AdFragmentModule.AdFragmentSubcomponent.Builder>() {
          @Override
          public AdFragmentModule.AdFragmentSubcomponent.Builder get() {
            return new AdFragmentInjectorBuilder();
          }
        };
    this.calendarFragmentBuilderProvider =
        new Provider<CalendarFragmentModule.CalendarFragmentSubcomponent.Builder>() {
          @Override
          public CalendarFragmentModule.CalendarFragmentSubcomponent.Builder get() {
            return new CalendarFragmentInjectorBuilder();
          }
        };
    // The receiver builder leads to the members injector that reads the friend and notify
    // repositories directly, which is why those DoubleCheck providers must exist before any
    // receiver is injected. Assigning them later in this method is enough, because nothing calls
    // this provider until initialize has returned.
    this.jPushReceiverBuilderProvider =
            new Provider<JPushReceiverModule.JPushReceiverSubcomponent.Builder>() {
              @Override
              public JPushReceiverModule.JPushReceiverSubcomponent.Builder get() {
                return new JPushReceiverInjectorBuilder();
              }
            };

    // Each of the four DAO factories asks AppDatabaseFactory.create() separately, and none is
    // wrapped in DoubleCheck here. Any single-database guarantee must come from AppDatabaseFactory
    // itself.
    this.programDaoFactory = ProgramDaoFactory.create(
            AppDatabaseFactory.create());

    // Wrapping RetrofitProvider in DoubleCheck means the first get, from whichever Api path runs
    // first, builds the one Retrofit, and every later get reuses it.
    this.providerRetrofit =
        DoubleCheck.provider(RetrofitProvider.create(ContextFactory.create()));

    // Program Api factory over the memoized Retrofit. It is passed to ProgramRepositoryFactory two
    // statements below.
    this.programApiProvider = ProgramApiProvider.create(providerRetrofit);
    // DoubleCheck makes this the single ProgramRepository for the component. createScheduleManager,
    // SyncScheduleWork and both program view model factories all depend on that sharing.
    this.lazyProgramRepository =
        DoubleCheck.provider(
            ProgramRepositoryFactory.create(
                this.programDaoFactory,
                this.programApiProvider, ExecutorFactory.create()));

    this.notifyDaoFactory = NotifyDaoFactory.create(
            AppDatabaseFactory.create());

    // Shared by NotifyAdapter, FriendAdapter, JPushReceiver and the notify view model.
    this.providerNotifyRepository =
        DoubleCheck.provider(
            NotifyRepositoryFactory.create(
                this.notifyDaoFactory,
                ExecutorFactory.create()));

    this.friendDaoFactory = FriendDaoFactory.create(
            AppDatabaseFactory.create());

    // Supplies the Api for the friend repository that follows, so it has to be assigned before
    // FriendRepositoryFactory.create is called.
    this.newsApiProvider = NewsApiProvider.create(providerRetrofit);

    this.providerFriendRepository =
        DoubleCheck.provider(
            FriendRepositoryFactory.create(
                this.friendDaoFactory,
                newsApiProvider, ExecutorFactory.create()));

    // The calendar Api feeds only the history repository on the next statement.
    this.calendarApiProvider = CalendarApiProvider.create(providerRetrofit);

    // Like the weather and ad repositories, this one takes a single Api and no DAO or executor
    // factory, unlike the program, notify, friend and channel repositories.
    this.providerHistoryRepository = DoubleCheck.provider(HistoryRepositoryFactory.create(this.calendarApiProvider));

    // Because of DoubleCheck, the first request creates one HistoryViewModel, and every later
    // request for that class through the map returns the same object for as long as the component
    // lives.
    this.providerHistoryViewModel = DoubleCheck.provider(HistoryViewModelFactory.create(providerHistoryRepository));

    this.userApiProvider = UserApiProvider.create(providerRetrofit);

    this.providerWeatherRepository = DoubleCheck.provider(WeatherRepositoryFactory.create(userApiProvider));
    // Besides the memoized repository, WeatherViewModelFactory gets a ContextFactory. It is the
    // only view model factory here given a context source.
    this.providerWeatherViewModel = DoubleCheck.provider(
        WeatherViewModelFactory.create(providerWeatherRepository, ContextFactory.create()));

    // Component-wide FriendViewModel over the shared friend repository that the adapters and the
    // receiver also receive.
    this.providerFriendViewModel = DoubleCheck.provider(FriendViewModelFactory.create(this.providerFriendRepository));

    // Fourth separate AppDatabaseFactory.create() call, this one for channels.
    this.channelDaoFactory = ChannelDaoFactory.create(AppDatabaseFactory.create());

    this.providerChannelRepository =
        DoubleCheck.provider(
            ChannelRepositoryFactory.create(
                this.channelDaoFactory,
                ExecutorFactory.create()));

    // Memoized over the channel repository assigned just above.
    this.providerChannelViewModel = DoubleCheck.provider(ChannelViewModelFactory.create(this.providerChannelRepository));

    // Built from the same lazyProgramRepository provider that createScheduleManager reads, so
    // ScheduleManager objects from either path wrap one ProgramRepository.
    this.scheduleManagerFactory =
        ScheduleManagerFactory.create(this.lazyProgramRepository);

    // Left without DoubleCheck, unlike the other view models except NotifyViewModel. Each get of
    // the ProgramViewModel entry therefore calls this factory again with the shared repository and
    // the schedule manager factory.
    this.programViewModelFactory = ProgramViewModelFactory.create(
            this.lazyProgramRepository, this.scheduleManagerFactory);

    // Plain factory over the shared notify repository, used directly as the NotifyViewModel map
    // value.
    this.notifyViewModelFactory = NotifyViewModelFactory.create(
            this.providerNotifyRepository);

    // Account Api, read only by the ad repository on the next statement.
    this.accountApiProvider = AccountApiProvider.create(providerRetrofit);

    // Memoized ad repository. AdViewModel is its only reader.
    this.providerAdRepository = DoubleCheck.provider(AdRepositoryFactory.create(accountApiProvider));

    // Seventh and last view model provider. viewModelFactoryMap can be built only after this
    // assignment.
    this.providerAdViewModel = DoubleCheck.provider(AdViewModelFactory.create(providerAdRepository));

    // Seven entries, matching builder(7). Five values are DoubleCheck providers and two are plain
    // factories, and the raw casts let both kinds into one map of Provider<ViewModel>. Adding a
    // view model means assigning its provider above this statement and adding a put here, or the
    // shared factory never receives it.
    this.viewModelFactoryMap =
        MapProviderFactory
            .<Class<? extends ViewModel>, ViewModel>
                builder(7)
            .put(HistoryViewModel.class, (Provider) providerHistoryViewModel)
            .put(WeatherViewModel.class, (Provider) providerWeatherViewModel)
            .put(FriendViewModel.class, (Provider) providerFriendViewModel)
            .put(ChannelViewModel.class, (Provider) providerChannelViewModel)
            .put(ProgramViewModel.class, (Provider) programViewModelFactory)
            .put(NotifyViewModel.class, (Provider) notifyViewModelFactory)
            .put(AdViewModel.class, (Provider) providerAdViewModel)
            .build();

    // The final assignment, because the factory captures viewModelFactoryMap when created.
    // DoubleCheck makes the resulting ViewModelFactory a single object for every activity,
    // fragment and receiver this component injects.
    this.providerViewModelFactory =
        DoubleCheck.provider(ViewModelFactory_Factory.create(viewModelFactoryMap));
  }

  /**
   * Until this runs, MyApplication holds none of the three dispatchers from this component, so it
   * must come before any activity, fragment or receiver is injected through the application.
   */
  @Override
  public void inject(MyApplication application) {
    injectApplication(application);
  }

  /**
   * ScheduleQuietWork and ScheduleWork are handled alike: each injection gets its own
   * ScheduleManager over the shared program repository.
   */
  @Override
  public void inject(ScheduleQuietWork scheduleQuietWork) {
    injectScheduleQuietWork(scheduleQuietWork);
  }

  @Override
  public void inject(ScheduleWork work) {
    injectScheduleWork(work);
  }

  /**
   * The one work class that gets a DAO, an Api, the repository, an executor and a ScheduleManager
   * all at once.
   */
  @Override
  public void inject(SyncScheduleWork syncScheduleWork) {
    injectSyncScheduleWork(syncScheduleWork);
  }

  /**
   * Fills the adapter with the shared notify repository and an executor, without going through any
   * dispatcher.
   */
  @Override
  public void inject(ProgramNotifyAdapter adapter) {
    injectProgramNotifyAdapter(adapter);
  }

  /**
   * Direct injection for the friend adapter, which needs both the friend and notify repositories.
   */
  @Override
  public void inject(FriendNotifyAdapter adapter) {
    injectFriendNotifyAdapter(adapter);
  }

  /**
   * Each setter receives a newly built dispatcher. Injecting the same application twice hands it
   * new dispatcher objects backed by the same builder providers, so the resulting injections
   * behave the same.
   */
  private MyApplication injectApplication(MyApplication instance) {
      MyApplication_MembersInjector.setActivityInjector(
              instance, activityInjector());
      MyApplication_MembersInjector.setFragmentInjector(
              instance, fragmentInjector());
      MyApplication_MembersInjector.setBroadcastReceiverInjector(
              instance, receiverInjector());
      return instance;
  }

  /**
   * Only a ScheduleManager is injected. Its repository is the component-wide one, while the
   * manager object is new for this work.
   */
  private ScheduleQuietWork injectScheduleQuietWork(ScheduleQuietWork instance) {
    ScheduleQuietWork_MembersInjector
        .injectScheduleManager(instance, createScheduleManager());
    return instance;
  }

  /**
   * Same single dependency as ScheduleQuietWork, obtained the same way.
   */
  private ScheduleWork injectScheduleWork(ScheduleWork instance) {
    ScheduleWork_MembersInjector.injectScheduleManager(instance, createScheduleManager());
    return instance;
  }

  /**
   * Five setters in sequence. The DAO, the Api and the ScheduleManager are obtained for this call
   * from provideProgramDao, provideProgramApi and createScheduleManager, the repository is the
   * shared one, and the executor comes from ExecutorFactory.checkedExecutor. The DAO and Api given
   * directly come from static provider methods, not from the programDaoFactory and
   * programApiProvider fields used to build the repository.
   */
  private SyncScheduleWork injectSyncScheduleWork(SyncScheduleWork instance) {
    SyncScheduleWork_MembersInjector.injectProgramDao(instance, provideProgramDao());
    SyncScheduleWork_MembersInjector.injectProgramApi(instance, provideProgramApi());
    SyncScheduleWork_MembersInjector.injectProgramRepository(
        instance, lazyProgramRepository.get());
    SyncScheduleWork_MembersInjector.injectExecutor(instance, ExecutorFactory.checkedExecutor());
    SyncScheduleWork_MembersInjector.injectScheduleManager(
        instance, createScheduleManager());
    return instance;
  }

  /**
   * Takes the component-wide NotifyRepository, so changes made through the adapter are seen by
   * other holders of providerNotifyRepository.
   */
  private ProgramNotifyAdapter injectProgramNotifyAdapter(ProgramNotifyAdapter instance) {
    ProgramNotifyAdapter_MembersInjector.injectNotifyService(instance, providerNotifyRepository.get());
    // The executor here comes from the static checkedExecutor accessor, not from the
    // ExecutorFactory.create() factories handed to repositories in initialize.
    ProgramNotifyAdapter_MembersInjector.injectExecutor(instance, ExecutorFactory.checkedExecutor());
    return instance;
  }

  /**
   * Both repositories come from component-wide DoubleCheck providers, so this adapter works on the
   * same repository objects as FriendViewModel, JPushReceiver and ProgramNotifyAdapter.
   */
  private FriendNotifyAdapter injectFriendNotifyAdapter(FriendNotifyAdapter instance) {
      FriendNotifyAdapterSetters.setFriendService(instance, providerFriendRepository.get());
      FriendNotifyAdapterSetters.setNotifyService(instance, providerNotifyRepository.get());
      FriendNotifyAdapterSetters.setExecutor(instance, ExecutorFactory.checkedExecutor());
    return instance;
  }

  /**
   * Carries one target between two calls: seedInstance stores the activity and build turns it into
   * a members injector. Calling build before seedInstance throws IllegalStateException naming the
   * activity class. Passing null to seedInstance fails in Preconditions.checkNotNull with a
   * NullPointerException before anything is stored. Seeding twice keeps the last instance.
   */
  private final class WeatherInjectorBuilder
          extends WeatherActivityModule.WeatherActivitySubcomponent.WeatherActivitySubcomponentFactory {
    private WeatherActivity activity;

    @Override
    public WeatherActivityModule.WeatherActivitySubcomponent build() {
        // The seeded activity serves only this check. WeatherMembersInjector ignores the builder
        // and receives its target again through inject.
        if (activity == null) {
          throw new IllegalStateException(WeatherActivity.class.getCanonicalName() + " must be set");
        }
        return new WeatherMembersInjector(this);
    }

    @Override
    public void seedInstance(WeatherActivity activity) {
        this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Same seed-then-build sequence as WeatherInjectorBuilder, for HistoryDetailActivity. Its build
   * result injects only the shared ViewModelFactory.
   */
  private final class HistoryDetailInjectorBuilder
      extends HistoryDetailModule.HistoryDetailSubcomponent.Builder {
    private HistoryDetailActivity activity;

    @Override
    public HistoryDetailModule.HistoryDetailSubcomponent build() {
        if (activity == null) {
          throw new IllegalStateException(HistoryDetailActivity.class.getCanonicalName() + " must be set");
        }
        return new HistoryDetailMembersInjector(this);
    }

    @Override
    public void seedInstance(HistoryDetailActivity activity) {
        this.activity = Preconditions.checkNotNull(activity);
    }
  }

  private final class MainInjectorBuilder
          extends MainModule.MainSubcomponent.Builder {
      private MainActivity activity;

    @Override
    public MainModule.MainSubcomponent build() {
        if (activity == null) {
          throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
        }
        return new MainMembersInjector(this);
    }

    @Override
    public void seedInstance(MainActivity activity) {
        this.activity = Preconditions.checkNotNull(activity);
    }
  }

  private final class AlertDialogInjectorBuilder
          extends AlertDialogModule.AlertDialogSubcomponent.Builder {
    private AlertDialogActivity activity;

    @Override
    public AlertDialogModule.AlertDialogSubcomponent build() {
        if (activity == null) {
          throw new IllegalStateException(AlertDialogActivity.class.getCanonicalName() + " must be set");
        }
        return new AlertDialogMembersInjector(this);
    }

    @Override
    public void seedInstance(AlertDialogActivity activity) {
        this.activity = Preconditions.checkNotNull(activity);
    }
  }

  private final class ContactsInjectorBuilder
          extends ContactsModule.ContactsSubcomponent.Builder {
      private ContactsActivity activity;

    @Override
    public ContactsModule.ContactsSubcomponent build() {
        if (activity == null) {
          throw new IllegalStateException(ContactsActivity.class.getCanonicalName() + " must be set");
        }
        return new ContactsMembersInjector(this);
    }

    @Override
    public void seedInstance(ContactsActivity activity) {
        this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Its build result is the only activity members injector that also receives a ScheduleManager,
   * so this is the builder to extend if the program screen gains dependencies.
   */
  private final class ProgramInjectorBuilder
          extends ProgramActivityModule.ProgramActivitySubcomponent.ProgramActivitySubcomponentFactory {
      private ProgramActivity activity;

    @Override
    public ProgramActivityModule.ProgramActivitySubcomponent build() {
        if (activity == null) {
          throw new IllegalStateException(ProgramActivity.class.getCanonicalName() + " must be set");
        }
        return new ProgramMembersInjector(this);
    }

    @Override
    public void seedInstance(ProgramActivity activity) {
        this.activity = Preconditions.checkNotNull(activity);
    }
  }

  private final class ProgramEditInjectorBuilder
          extends ProgramEditActivityModule.ProgramEditActivitySubcomponent.ProgramEditActivitySubcomponentFactory {
      private ProgramEditActivity activity;

    @Override
    public ProgramEditActivityModule.ProgramEditActivitySubcomponent build() {
        if (activity == null) {
          throw new IllegalStateException(ProgramEditActivity.class.getCanonicalName() + " must be set");
        }
        return new ProgramEditMembersInjector(this);
    }

    @Override
    public void seedInstance(ProgramEditActivity activity) {
        this.activity = Preconditions.checkNotNull(activity);
    }
  }

  private final class NotifyInjectorBuilder
      extends NotifyModule.NotifySubcomponent.Builder {
    private NotifyActivity activity;

    @Override
    public NotifyModule.NotifySubcomponent build() {
        if (activity == null) {
          throw new IllegalStateException(NotifyActivity.class.getCanonicalName() + " must be set");
        }
        return new NotifyMembersInjector(this);
    }

    @Override
    public void seedInstance(NotifyActivity activity) {
        this.activity = Preconditions.checkNotNull(activity);
    }
  }

  private final class FirstScreenInjectorBuilder
          extends FirstScreenModule.FirstScreenSubcomponent.Builder {
      private FirstScreenActivity activity;

    @Override
    public FirstScreenModule.FirstScreenSubcomponent build() {
        if (activity == null) {
          throw new IllegalStateException(FirstScreenActivity.class.getCanonicalName() + " must be set");
        }
        return new FirstScreenMembersInjector(this);
    }

    @Override
    public void seedInstance(FirstScreenActivity activity) {
        this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Fragment builders keep the same sequence. The seeded fragment is checked in build and then
   * dropped, because the members injector is handed the fragment again in inject.
   */
  private final class HistoryFragmentInjectorBuilder
      extends HistoryFragmentModule.HistoryFragmentSubcomponent.Builder {
    private HistoryFragment fragment;

    @Override
    public HistoryFragmentModule.HistoryFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(HistoryFragment.class.getCanonicalName() + " must be set");
      }
      return
          new HistoryFragmentMembersInjector(this);
    }

    @Override
    public void seedInstance(HistoryFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class WeatherFragmentInjectorBuilder
      extends WeatherFragmentModule.WeatherFragmentSubcomponent.Builder {
    private WeatherFragment fragment;

    @Override
    public WeatherFragmentModule.WeatherFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(WeatherFragment.class.getCanonicalName() + " must be set");
        }
        return new WeatherFragmentMembersInjector(this);
    }

    @Override
    public void seedInstance(WeatherFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class ContactsFragmentInjectorBuilder
          extends ContactsFragmentModule.ContactsFragmentSubcomponent.Builder {
      private ContactsFragment fragment;

    @Override
    public ContactsFragmentModule.ContactsFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(ContactsFragment.class.getCanonicalName() + " must be set");
        }
        return new ContactsFragmentMembersInjector(this);
    }

    @Override
    public void seedInstance(ContactsFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class FriendFragmentInjectorBuilder
          extends FriendFragmentModule.FriendFragmentSubcomponent.Builder {
      private FriendFragment fragment;

    @Override
    public FriendFragmentModule.FriendFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(FriendFragment.class.getCanonicalName() + " must be set");
        }
        return new FriendFragmentMembersInjector(this);
    }

    @Override
    public void seedInstance(FriendFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class ChannelFragmentInjectorBuilder
          extends ChannelFragmentModule.ChannelFragmentSubcomponent.Builder {
      private ChannelFragment fragment;

    @Override
    public ChannelFragmentModule.ChannelFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(ChannelFragment.class.getCanonicalName() + " must be set");
        }
        return new ChannelFragmentMembersInjector(this);
    }

    @Override
    public void seedInstance(ChannelFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class FestivalFragmentInjectorBuilder
          extends FestivalFragmentModule.FestivalFragmentSubcomponent.Builder {
      private FestivalFragment fragment;

    @Override
    public FestivalFragmentModule.FestivalFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(FestivalFragment.class.getCanonicalName() + " must be set");
        }
        return new FestivalFragmentMembersInjector(this);
    }

    @Override
    public void seedInstance(FestivalFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class SoupFragmentInjectorBuilder
          extends SoupFragmentModule.SoupFragmentSubcomponent.Builder {
      private SoupFragment fragment;

    @Override
    public SoupFragmentModule.SoupFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(SoupFragment.class.getCanonicalName() + " must be set");
        }
        return new SoupFragmentMembersInjector(this);
    }

    @Override
    public void seedInstance(SoupFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class HeadNewsFragmentInjectorBuilder
          extends HeadNewsFragmentModule.HeadNewsFragmentSubcomponent.Builder {
      private HeadNewsFragment fragment;

    @Override
    public HeadNewsFragmentModule.HeadNewsFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(HeadNewsFragment.class.getCanonicalName() + " must be set");
        }
        return new HeadNewsFragmentMembersInjector(this);
    }

    @Override
    public void seedInstance(HeadNewsFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class BirthdayFragmentInjectorBuilder
      extends BirthdayFragmentModule.BirthdayFragmentSubcomponent.Builder {
    private BirthdayFragment fragment;

    @Override
    public BirthdayFragmentModule.BirthdayFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(BirthdayFragment.class.getCanonicalName() + " must be set");
        }
        return new BirthdayFragmentMembersInjector(this);
    }

    @Override
    public void seedInstance(BirthdayFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class MemorialDayFragmentInjectorBuilder
      extends MemorialDayFragmentModule.MemorialDayFragmentSubcomponent.Builder {
    private MemorialDayFragment fragment;

    @Override
    public MemorialDayFragmentModule.MemorialDayFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(MemorialDayFragment.class.getCanonicalName() + " must be set");
        }
        return new MemorialDayFragmentMembersInjector(this);
    }

    @Override
    public void seedInstance(MemorialDayFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class ProgramNormalDayFragmentInjectorBuilder
      extends ProgramNormalDayFragmentModule.ProgramNormalDayFragmentSubcomponent.Builder {
      private ProgramNormalDayFragment fragment;

    @Override
    public ProgramNormalDayFragmentModule.ProgramNormalDayFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(ProgramNormalDayFragment.class.getCanonicalName() + " must be set");
        }
        return new ProgramNormalDayFragmentMembersInjector(this);
    }

    @Override
    public void seedInstance(ProgramNormalDayFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class AdFragmentInjectorBuilder
          extends AdFragmentModule.AdFragmentSubcomponent.Builder {
      private AdFragment fragment;

    @Override
    public AdFragmentModule.AdFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(AdFragment.class.getCanonicalName() + " must be set");
        }
        return new AdFragmentMembersInjector(this);
    }

    @Override
    public void seedInstance(AdFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class CalendarFragmentInjectorBuilder
          extends CalendarFragmentModule.CalendarFragmentSubcomponent.Builder {
      private CalendarFragment fragment;

    @Override
    public CalendarFragmentModule.CalendarFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(CalendarFragment.class.getCanonicalName() + " must be set");
        }
        return new CalendarFragmentMembersInjector(this);
    }

    @Override
    public void seedInstance(CalendarFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * The only receiver builder. Without a prior seedInstance, build throws IllegalStateException
   * naming JPushReceiver, so nothing is injected into the receiver.
   */
  private final class JPushReceiverInjectorBuilder
          extends JPushReceiverModule.JPushReceiverSubcomponent.Builder {
    private JPushReceiver receiver;

    @Override
    public JPushReceiverModule.JPushReceiverSubcomponent build() {
      if (receiver == null) {
        throw new IllegalStateException(JPushReceiver.class.getCanonicalName() + " must be set");
      }
      return
              new JPushReceiverMembersInjector(this);
    }

    @Override
    public void seedInstance(JPushReceiver receiver) {
      this.receiver = Preconditions.checkNotNull(receiver);
    }
  }

  /**
   * Holds no state, because the constructor discards the builder. Every WeatherActivity passed to
   * inject gets the component's shared ViewModelFactory through
   * WeatherActivityInjector.injectModel.
   */
  private final class WeatherMembersInjector
          implements WeatherActivityModule.WeatherActivitySubcomponent {
    private WeatherMembersInjector(WeatherInjectorBuilder builder) {
    }

    @Override
    public void inject(WeatherActivity arg) {
      injectActivity(arg);
    }

    /**
     * providerViewModelFactory is read here rather than in the constructor, so the shared factory,
     * and through it the view model map, is created on the first injection that needs it.
     */
    private WeatherActivity injectActivity(WeatherActivity instance) {
      WeatherActivityInjector.injectModel(
              instance, providerViewModelFactory.get());
      return instance;
    }

  }

  /**
   * HistoryDetailActivity's only dependency from this component is the shared ViewModelFactory.
   */
  private final class HistoryDetailMembersInjector implements HistoryDetailModule.HistoryDetailSubcomponent {
    private HistoryDetailMembersInjector(HistoryDetailInjectorBuilder builder) {
    }

    @Override
    public void inject(HistoryDetailActivity arg) {
      injectActivity(arg);
    }

    private HistoryDetailActivity injectActivity(HistoryDetailActivity instance) {
      HistoryDetailActivityInjector.injectModel(
              instance, providerViewModelFactory.get());
      return instance;
    }

  }

  private final class MainMembersInjector
          implements MainModule.MainSubcomponent {
    private MainMembersInjector(MainInjectorBuilder builder) {
    }

    @Override
    public void inject(MainActivity arg) {

    }

  }

  /**
   * Same single-dependency injection as the history detail screen, for AlertDialogActivity.
   */
  private final class AlertDialogMembersInjector
          implements AlertDialogModule.AlertDialogSubcomponent {
    private AlertDialogMembersInjector(AlertDialogInjectorBuilder builder) {
    }

    @Override
    public void inject(AlertDialogActivity arg) {
      injectActivity(arg);
    }

    private AlertDialogActivity injectActivity(AlertDialogActivity instance) {
      AlertDialogActivityInjector.injectModel(
              instance, providerViewModelFactory.get());
      return instance;
    }

  }

  /**
   * ContactsActivity also receives only the shared ViewModelFactory.
   */
  private final class ContactsMembersInjector
          implements ContactsModule.ContactsSubcomponent {
    private ContactsMembersInjector(ContactsInjectorBuilder builder) {
    }

    @Override
    public void inject(ContactsActivity arg) {
      injectActivity(arg);
    }

    private ContactsActivity injectActivity(ContactsActivity instance) {
      ContactsActivityInjector.injectModel(
              instance, providerViewModelFactory.get());
      return instance;
    }

  }

  /**
   * The presenter and the model factory have different lifetimes: the presenter is new for each
   * activity injection, while the factory is the component singleton. Both were wired from the
   * same lazyProgramRepository provider, so they reach one ProgramRepository.
   */
  private final class ProgramMembersInjector
          implements ProgramActivityModule.ProgramActivitySubcomponent {
    private ProgramMembersInjector(ProgramInjectorBuilder builder) {
    }

    @Override
    public void inject(ProgramActivity arg) {
      injectActivity(arg);
    }

    /**
     * ProgramActivity receives a new ScheduleManager from createScheduleManager as its presenter, plus
     * the shared ViewModelFactory.
     */
    private ProgramActivity injectActivity(ProgramActivity instance) {
      ProgramActivityInjector.injectPresenter(
              instance, createScheduleManager());
      ProgramActivityInjector.injectModel(
              instance, providerViewModelFactory.get());
      return instance;
    }

  }

  private final class ProgramEditMembersInjector
          implements ProgramEditActivityModule.ProgramEditActivitySubcomponent {
    private ProgramEditMembersInjector(ProgramEditInjectorBuilder builder) {
    }

    @Override
    public void inject(ProgramEditActivity arg) {

    }
  }

  /**
   * NotifyActivity gets the shared ViewModelFactory, whose NotifyViewModel entry is the unmemoized
   * notifyViewModelFactory.
   */
  private final class NotifyMembersInjector
      implements NotifyModule.NotifySubcomponent {
    private NotifyMembersInjector(NotifyInjectorBuilder builder) {
    }

    @Override
    public void inject(NotifyActivity arg) {
      injectActivity(arg);
    }

    private NotifyActivity injectActivity(NotifyActivity instance) {
      NotifyActivityInjector.injectModel(
              instance, providerViewModelFactory.get());
      return instance;
    }

  }

  /**
   * The first screen receives only the shared ViewModelFactory, like most activities here.
   */
  private final class FirstScreenMembersInjector
          implements FirstScreenModule.FirstScreenSubcomponent {
    private FirstScreenMembersInjector(FirstScreenInjectorBuilder builder) {
    }

    @Override
    public void inject(FirstScreenActivity arg) {
      injectActivity(arg);
    }

    private FirstScreenActivity injectActivity(FirstScreenActivity instance) {
      FirstScreenActivityInjector.injectModel(
              instance, providerViewModelFactory.get());
      return instance;
    }

  }

  /**
   * Fragment setter names differ by class (injectViewModelFactory, injectFactory, inject), but
   * every fragment members injector passes the same shared ViewModelFactory.
   */
  private final class HistoryFragmentMembersInjector implements HistoryFragmentModule.HistoryFragmentSubcomponent {
    private HistoryFragmentMembersInjector(HistoryFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(HistoryFragment arg) {
      injectFragment(arg);
    }

    private HistoryFragment injectFragment(HistoryFragment instance) {
      HistoryFragment_MembersInjector.injectViewModelFactory(
              instance, providerViewModelFactory.get());
      return instance;
    }

  }

  private final class WeatherFragmentMembersInjector implements WeatherFragmentModule.WeatherFragmentSubcomponent {
    private WeatherFragmentMembersInjector(WeatherFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(WeatherFragment arg) {
      injectFragment(arg);
    }

    /**
     * Reads the component singleton on each injection, so a recreated WeatherFragment receives the
     * same factory object as the one it replaces.
     */
    private WeatherFragment injectFragment(WeatherFragment instance) {
     WeatherFragment_MembersInjector.injectFactory(instance, providerViewModelFactory.get());
      return instance;
    }

  }

  private final class ContactsFragmentMembersInjector implements ContactsFragmentModule.ContactsFragmentSubcomponent {
    private ContactsFragmentMembersInjector(ContactsFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(ContactsFragment arg) {
      injectFragment(arg);
    }

    private ContactsFragment injectFragment(ContactsFragment instance) {
      ContactsFragment_MembersInjector.injectFactory(
              instance, providerViewModelFactory.get());
      return instance;
    }

  }

  private final class FriendFragmentMembersInjector implements FriendFragmentModule.FriendFragmentSubcomponent {
    private FriendFragmentMembersInjector(FriendFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(FriendFragment arg) {
      injectFragment(arg);
    }

    private FriendFragment injectFragment(FriendFragment instance) {
      FriendFragment_MembersInjector.injectFactory(instance, providerViewModelFactory.get());
      return instance;
    }

  }

  private final class ChannelFragmentMembersInjector  implements ChannelFragmentModule.ChannelFragmentSubcomponent {
    private ChannelFragmentMembersInjector(ChannelFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(ChannelFragment arg) {
      injectFragment(arg);
    }

    private ChannelFragment injectFragment(ChannelFragment instance) {
      ChannelFragment_MembersInjector.injectFactory(instance, providerViewModelFactory.get());
      return instance;
    }

  }

  private final class FestivalFragmentMembersInjector implements FestivalFragmentModule.FestivalFragmentSubcomponent {
    private FestivalFragmentMembersInjector(FestivalFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(FestivalFragment arg) {
      injectFragment(arg);
    }

    private FestivalFragment injectFragment(FestivalFragment instance) {
      FestivalFragment_MembersInjector.injectFactory(instance, providerViewModelFactory.get());
      return instance;
    }

  }

  private final class SoupFragmentMembersInjector implements SoupFragmentModule.SoupFragmentSubcomponent {
    private SoupFragmentMembersInjector(SoupFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(SoupFragment arg) {
      injectFragment(arg);
    }

    /**
     * The setter lives in SoupFragmentInjector rather than a _MembersInjector class, but the value
     * is the same shared factory.
     */
    private SoupFragment injectFragment(SoupFragment instance) {
      SoupFragmentInjector.inject(
              instance, providerViewModelFactory.get());
      return instance;
    }

  }

  private final class HeadNewsFragmentMembersInjector implements HeadNewsFragmentModule.HeadNewsFragmentSubcomponent {
    private HeadNewsFragmentMembersInjector(HeadNewsFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(HeadNewsFragment arg) {
      injectFragment(arg);
    }

    private HeadNewsFragment injectFragment(HeadNewsFragment instance) {
      HeadNewsFragment_MembersInjector.injectViewModelFactory(
              instance, providerViewModelFactory.get());
      return instance;
    }

  }

  private final class BirthdayFragmentMembersInjector
      implements BirthdayFragmentModule.BirthdayFragmentSubcomponent {
    private BirthdayFragmentMembersInjector(BirthdayFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(BirthdayFragment arg) {
      injectFragment(arg);
    }

    /**
     * BirthdayFragmentInjector supplies the setter, and the factory is the component-wide one.
     */
    private BirthdayFragment injectFragment(BirthdayFragment instance) {
      BirthdayFragmentInjector.injectFactory(
              instance, providerViewModelFactory.get());
      return instance;
    }

  }

  private final class MemorialDayFragmentMembersInjector
      implements MemorialDayFragmentModule.MemorialDayFragmentSubcomponent {
    private MemorialDayFragmentMembersInjector(MemorialDayFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(MemorialDayFragment arg) {
      injectFragment(arg);
    }

    /**
     * MemorialDayFragment is filled the same way as BirthdayFragment.
     */
    private MemorialDayFragment injectFragment(MemorialDayFragment instance) {
      MemorialDayFragmentInjector.injectFactory(
              instance, providerViewModelFactory.get());
      return instance;
    }

  }

  private final class ProgramNormalDayFragmentMembersInjector implements ProgramNormalDayFragmentModule.ProgramNormalDayFragmentSubcomponent {
    private ProgramNormalDayFragmentMembersInjector(ProgramNormalDayFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(ProgramNormalDayFragment arg) {
      injectFragment(arg);
    }

    /**
     * The setter comes from ProgramFragmentInjector, which is not named after
     * ProgramNormalDayFragment, so a change to that injector affects this fragment.
     */
    private ProgramNormalDayFragment injectFragment(ProgramNormalDayFragment instance) {
      ProgramFragmentInjector.inject(
              instance, providerViewModelFactory.get());
      return instance;
    }

  }

  private final class AdFragmentMembersInjector
          implements AdFragmentModule.AdFragmentSubcomponent {
    private AdFragmentMembersInjector(AdFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(AdFragment arg) {
      injectFragment(arg);
    }

    /**
     * AdFragment receives the shared factory, whose AdViewModel entry is the memoized ad view
     * model.
     */
    private AdFragment injectFragment(AdFragment instance) {
      AdFragment_MembersInjector.injectFactory(instance, providerViewModelFactory.get());
      return instance;
    }

  }

  private final class CalendarFragmentMembersInjector
          implements CalendarFragmentModule.CalendarFragmentSubcomponent {
    private CalendarFragmentMembersInjector(CalendarFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(CalendarFragment arg) {
      injectFragment(arg);
    }

    /**
     * CalendarFragment, the last entry of fragmentInjectors, gets the same shared factory.
     */
    private CalendarFragment injectFragment(CalendarFragment instance) {
      CalendarFragment_MembersInjector.injectFactory(instance, providerViewModelFactory.get());
      return instance;
    }

  }

  /**
   * The path for the one receiver runs from the receiver dispatcher through
   * JPushReceiverInjectorBuilder to this class. It is the only members injector that pulls
   * repositories directly instead of just the ViewModelFactory.
   */
  private final class JPushReceiverMembersInjector implements JPushReceiverModule.JPushReceiverSubcomponent {
    private JPushReceiverMembersInjector(JPushReceiverInjectorBuilder builder) {
    }

    @Override
    public void inject(JPushReceiver arg) {
      injectReceiver(arg);
    }

    /**
     * Only the user service is created per injection, through provideFriendApi. The friend and
     * notify repositories, the ViewModelFactory and the executor come from shared sources.
     */
    private JPushReceiver injectReceiver(JPushReceiver instance) {
      // setUserService takes the FriendApi from provideFriendApi. If no Api has been built yet,
      // this call is where the component's Retrofit is first created.
      JPushReceiverInjector.setUserService(instance, provideFriendApi());
      JPushReceiverInjector.setFriendService(instance, providerFriendRepository.get());
      JPushReceiverInjector.setNotifyRepository(instance, providerNotifyRepository.get());
      JPushReceiverInjector.setViewModelFactory(instance, providerViewModelFactory.get());
      JPushReceiverInjector.setExecutor(instance, ExecutorFactory.checkedExecutor());
      return instance;
    }

  }

  /**
   * Takes no modules or instances, because every dependency comes from static factories, so build
   * needs no setup calls. Its private constructor leaves create as the only way in from outside.
   */
  public static final class AppComponentBuilder {

    private AppComponentBuilder() {}

    public com.belviren.administrator.wstlcalendar.AppInjector build() {

      return new AppComponent(this);
    }
  }
}
