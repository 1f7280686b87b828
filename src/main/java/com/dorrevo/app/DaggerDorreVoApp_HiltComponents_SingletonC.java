/*
 * Builds and holds the app's dependency graph for Hilt. A root component is created from an
 * application-context module, and child components for activity-retained state, activities,
 * services and ViewModels all read from that root. The root keeps one lazily created, cached
 * instance of each shared type behind an integer-keyed switching provider, so the network clients,
 * repositories and playback state objects are built on first use and then shared by every
 * consumer. Activities get a ViewModel factory that pairs a class-name key map with a fresh
 * ViewModel component builder, and that component constructs ViewModels from the shared instances.
 * The playback service and the main activity receive their dependencies by member injection
 * instead of through constructors.
 */
package com.dorrevo.app;

import dagger.internal.MapBuilder;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import com.dorrevo.app.core.audio.ClipPlayer;
import com.dorrevo.app.core.audio.EngineSnapshot;
import com.dorrevo.app.core.audio.FacadeSignal;
import com.dorrevo.app.core.audio.LessonRecorder;
import com.dorrevo.app.core.audio.MediaCache;
import com.dorrevo.app.core.audio.PlaybackController;
import com.dorrevo.app.core.audio.PlaybackEvents;
import com.dorrevo.app.core.audio.PlaybackLifecycle;
import com.dorrevo.app.core.audio.PlaybackResumeStore;
import com.dorrevo.app.core.audio.PlaybackService;
import com.dorrevo.app.core.audio.PlaybackService_MembersInjector;
import com.dorrevo.app.core.audio.PlaybackTelemetry;
import com.dorrevo.app.core.audio.PlayedClock;
import com.dorrevo.app.core.audio.SentenceCue;
import com.dorrevo.app.core.audio.SentenceLoopState;
import com.dorrevo.app.core.content.ContentApi;
import com.dorrevo.app.core.content.ContentSignApi;
import com.dorrevo.app.core.content.ContentSignRepository;
import com.dorrevo.app.core.content.LessonPreloader;
import com.dorrevo.app.core.content.ManifestRepository;
import com.dorrevo.app.core.content.SignedUriResolver;
import com.dorrevo.app.core.di.AudioModule_PlaybackResumeStoreFactory;
import com.dorrevo.app.core.di.ContentModule_ContentSignApiFactory;
import com.dorrevo.app.core.di.ContentModule_ContentSignRepositoryFactory;
import com.dorrevo.app.core.di.ContentModule_LessonPreloaderFactory;
import com.dorrevo.app.core.di.DictModule_WordDictDatabaseFactory;
import com.dorrevo.app.core.di.HomeModule_Companion_GuestTitleSourceFactory;
import com.dorrevo.app.core.di.NetworkModule_AuthApiFactory;
import com.dorrevo.app.core.di.NetworkModule_ContentApiFactory;
import com.dorrevo.app.core.di.NetworkModule_JsonFactory;
import com.dorrevo.app.core.di.NetworkModule_LessonListApiFactory;
import com.dorrevo.app.core.di.NetworkModule_OkHttpFactory;
import com.dorrevo.app.core.di.NetworkModule_RetrofitFactory;
import com.dorrevo.app.core.di.ProgressModule_AlipayApiFactory;
import com.dorrevo.app.core.di.ProgressModule_BillingApiFactory;
import com.dorrevo.app.core.di.ProgressModule_CurrentUserIdFactory;
import com.dorrevo.app.core.di.ProgressModule_EntitlementApiFactory;
import com.dorrevo.app.core.di.ProgressModule_FeedbackApiFactory;
import com.dorrevo.app.core.di.ProgressModule_LoggedInFactory;
import com.dorrevo.app.core.di.ProgressModule_PlaylistApiFactory;
import com.dorrevo.app.core.di.ProgressModule_ProgressApiFactory;
import com.dorrevo.app.core.di.ProgressModule_ReviewAnchorStoreFactory;
import com.dorrevo.app.core.di.ProgressModule_StudyTimeFlusherFactory;
import com.dorrevo.app.core.di.ProgressModule_WordApiFactory;
import com.dorrevo.app.core.di.ReferralModule_ReferralApiFactory;
import com.dorrevo.app.core.dict.WordDictDatabase;
import com.dorrevo.app.core.dict.WordDictRepository;
import com.dorrevo.app.feature.assess.AssessApi;
import com.dorrevo.app.feature.assess.AssessConsentRepository;
import com.dorrevo.app.feature.assess.AssessRepository;
import com.dorrevo.app.feature.auth.AuthApi;
import com.dorrevo.app.feature.auth.AuthRepository;
import com.dorrevo.app.feature.auth.AuthViewModel;
import com.dorrevo.app.feature.auth.AuthViewModel_HiltModules;
import com.dorrevo.app.feature.auth.AuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dorrevo.app.feature.auth.AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dorrevo.app.feature.auth.LoggedIn;
import com.dorrevo.app.feature.auth.WechatAuth;
import com.dorrevo.app.feature.auth.WechatBinder;
import com.dorrevo.app.feature.entitlement.AlipayApi;
import com.dorrevo.app.feature.entitlement.AlipayConfirmer;
import com.dorrevo.app.feature.entitlement.AlipayRepository;
import com.dorrevo.app.feature.entitlement.BillingApi;
import com.dorrevo.app.feature.entitlement.BillingRepository;
import com.dorrevo.app.feature.entitlement.EntitlementApi;
import com.dorrevo.app.feature.entitlement.EntitlementRepository;
import com.dorrevo.app.feature.entitlement.MembershipBadgeViewModel;
import com.dorrevo.app.feature.entitlement.MembershipBadgeViewModel_HiltModules;
import com.dorrevo.app.feature.entitlement.MembershipBadgeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dorrevo.app.feature.entitlement.MembershipBadgeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dorrevo.app.feature.entitlement.MembershipViewModel;
import com.dorrevo.app.feature.entitlement.MembershipViewModel_HiltModules;
import com.dorrevo.app.feature.entitlement.MembershipViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dorrevo.app.feature.entitlement.MembershipViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dorrevo.app.feature.home.GuestTitleSource;
import com.dorrevo.app.feature.home.HomeViewModel;
import com.dorrevo.app.feature.home.HomeViewModel_HiltModules;
import com.dorrevo.app.feature.home.HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dorrevo.app.feature.home.HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dorrevo.app.feature.home.PrefsHomeStateStore;
import com.dorrevo.app.feature.home.QuoteSource;
import com.dorrevo.app.feature.home.ReviewAnchorStore;
import com.dorrevo.app.feature.intensive.CheckinCardViewModel;
import com.dorrevo.app.feature.intensive.CheckinCardViewModel_HiltModules;
import com.dorrevo.app.feature.intensive.CheckinCardViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dorrevo.app.feature.intensive.CheckinCardViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dorrevo.app.feature.intensive.IntensiveViewModel;
import com.dorrevo.app.feature.intensive.IntensiveViewModel_HiltModules;
import com.dorrevo.app.feature.intensive.IntensiveViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dorrevo.app.feature.intensive.IntensiveViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dorrevo.app.feature.lesson.LessonDetailViewModel;
import com.dorrevo.app.feature.lesson.LessonDetailViewModel_HiltModules;
import com.dorrevo.app.feature.lesson.LessonDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dorrevo.app.feature.lesson.LessonDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dorrevo.app.feature.lesson.LessonListApi;
import com.dorrevo.app.feature.lesson.LessonListViewModel;
import com.dorrevo.app.feature.lesson.LessonListViewModel_HiltModules;
import com.dorrevo.app.feature.lesson.LessonListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dorrevo.app.feature.lesson.LessonListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dorrevo.app.feature.messages.MessagesRepository;
import com.dorrevo.app.feature.messages.MessagesViewModel;
import com.dorrevo.app.feature.messages.MessagesViewModel_HiltModules;
import com.dorrevo.app.feature.messages.MessagesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dorrevo.app.feature.messages.MessagesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dorrevo.app.feature.playlist.PlaylistApi;
import com.dorrevo.app.feature.playlist.PlaylistHomeViewModel;
import com.dorrevo.app.feature.playlist.PlaylistHomeViewModel_HiltModules;
import com.dorrevo.app.feature.playlist.PlaylistHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dorrevo.app.feature.playlist.PlaylistHomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dorrevo.app.feature.playlist.PlaylistPlayerViewModel;
import com.dorrevo.app.feature.playlist.PlaylistPlayerViewModel_HiltModules;
import com.dorrevo.app.feature.playlist.PlaylistPlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dorrevo.app.feature.playlist.PlaylistPlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dorrevo.app.feature.playlist.PlaylistRepository;
import com.dorrevo.app.feature.playlist.PlaylistViewModel;
import com.dorrevo.app.feature.playlist.PlaylistViewModel_HiltModules;
import com.dorrevo.app.feature.playlist.PlaylistViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dorrevo.app.feature.playlist.PlaylistViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dorrevo.app.feature.playlist.SentenceTimings;
import com.dorrevo.app.feature.progress.FeedbackApi;
import com.dorrevo.app.feature.progress.PlaybackStudyTimeSource;
import com.dorrevo.app.feature.progress.ProgressApi;
import com.dorrevo.app.feature.progress.ProgressRepository;
import com.dorrevo.app.feature.progress.ProgressViewModel;
import com.dorrevo.app.feature.progress.ProgressViewModel_HiltModules;
import com.dorrevo.app.feature.progress.ProgressViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dorrevo.app.feature.progress.ProgressViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dorrevo.app.feature.progress.StudyTimeFlusher;
import com.dorrevo.app.feature.progress.StudyTimeTracker;
import com.dorrevo.app.feature.referral.ReferralApi;
import com.dorrevo.app.feature.referral.ReferralViewModel;
import com.dorrevo.app.feature.referral.ReferralViewModel_HiltModules;
import com.dorrevo.app.feature.referral.ReferralViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dorrevo.app.feature.referral.ReferralViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dorrevo.app.feature.vocabulary.AndroidVocabEnv;
import com.dorrevo.app.feature.vocabulary.CurrentUserId;
import com.dorrevo.app.feature.vocabulary.SharedPrefsWordCache;
import com.dorrevo.app.feature.vocabulary.SystemTts;
import com.dorrevo.app.feature.vocabulary.VocabIndex;
import com.dorrevo.app.feature.vocabulary.VocabularyViewModel;
import com.dorrevo.app.feature.vocabulary.VocabularyViewModel_HiltModules;
import com.dorrevo.app.feature.vocabulary.VocabularyViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dorrevo.app.feature.vocabulary.VocabularyViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dorrevo.app.feature.vocabulary.WordApi;
import com.dorrevo.app.feature.vocabulary.WordCache;
import com.dorrevo.app.feature.vocabulary.WordCardStore;
import com.dorrevo.app.feature.vocabulary.WordRepository;
import com.dorrevo.app.feature.vocabulary.WordSpeaker;
import com.dorrevo.app.ui.AudioDebugViewModel;
import com.dorrevo.app.ui.AudioDebugViewModel_HiltModules;
import com.dorrevo.app.ui.AudioDebugViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dorrevo.app.ui.AudioDebugViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

import retrofit2.Retrofit;

import java.util.Map;

import java.util.Collections;

import okhttp3.OkHttpClient;

import kotlinx.serialization.json.Json;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/**
 * Acts only as a namespace for the nested builders and component implementations. The single way
 * in is builder(), and every other component is reached through the root that Builder.build()
 * returns.
 */
public abstract class DaggerDorreVoApp_HiltComponents_SingletonC {
  /**
   * Returns a new Builder on each call. Two builders share nothing, and no object in the graph
   * exists until build() creates a root component.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called. build() refuses to continue while
     * it is null, because nearly every provider in the root reads this module to get the
     * application Context.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Rejects a null module at once through checkNotNull, so a bad argument fails here rather than
     * later inside a provider. A second call replaces the module passed earlier, and the builder
     * returns itself for chaining.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Each call creates a separate root with its own caches. Calling build() twice therefore gives
     * two independent graphs that hold different OkHttpClient, repository and playback state
     * instances. Code that needs shared instances must keep and reuse one result.
     */
    public DorreVoApp_HiltComponents.SingletonC build() {
      // Throws if the context module was never supplied. That way the component cannot exist in a
      // state where the first provider needing a Context would fail.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Creates the activity-retained child component. It captures the root so that activity and
   * ViewModel builders made from the retained component still resolve shared types from the same
   * cached providers.
   */
  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Required before build(). It stays null until savedStateHandleHolder(...) stores a non-null
     * holder.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder fails here through checkNotNull instead of at build().
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public DorreVoApp_HiltComponents.ActivityRetainedC build() {
      // Fails if the holder is missing. Each successful build gives a new retained component, with
      // its own ActivityRetainedLifecycle instance, tied to the one root.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Creates a per-activity component bound to one root and one retained component. ViewModel
   * builders later made from that activity therefore hang off the same retained parent that built
   * it.
   */
  public static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The activity must be supplied through activity(...) before build(). Otherwise the builder
     * requirement check fails.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity is rejected immediately, so build() only ever sees a non-null value or no
      // value at all.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public DorreVoApp_HiltComponents.ActivityC build() {
      // Throws when activity(...) was never called. Otherwise it returns a new ActivityCImpl for
      // this single activity.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Collects the two inputs that a ViewModel component needs: the SavedStateHandle and the
   * ViewModelLifecycle of the ViewModel being created.
   */
  public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Both this field and viewModelLifecycle start out null. build() checks the handle first, so
     * when both are missing the error names SavedStateHandle.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Rejects a null handle at once through checkNotNull.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // Rejects a null lifecycle at once, for the same reason as the handle.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public DorreVoApp_HiltComponents.ViewModelC build() {
      // The two requirement checks run in order, so the first missing input is the one reported.
      // The ViewModel component is only constructed when both are present.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Creates the service-level component. It needs only the root and the service instance, and it
   * has no retained or activity parent.
   */
  public static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service is rejected through checkNotNull before build() is reached.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public DorreVoApp_HiltComponents.ServiceC build() {
      // Throws when service(...) was never called. Otherwise it wraps the root in a new
      // ServiceCImpl.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * One ViewModel component is built per ViewModelCBuilder.build() call. It owns sixteen
   * providers, one per ViewModel class, each a switching provider with a fixed id from 0 to 15.
   * All constructor arguments come from the root's cached providers.
   */
  public static final class ViewModelCImpl extends DorreVoApp_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * A self reference handed to every switching provider. It is set by the field initializer,
     * which runs before the constructor body calls initialize(), so the providers never capture
     * null.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Package-visible provider fields. Each is assigned once in initialize() and later read by
     * getHiltViewModelMap(), which would place null values in the map if called before
     * initialize().
     */
    Provider<AudioDebugViewModel> audioDebugViewModelProvider;

    Provider<AuthViewModel> authViewModelProvider;

    Provider<CheckinCardViewModel> checkinCardViewModelProvider;

    Provider<HomeViewModel> homeViewModelProvider;

    Provider<IntensiveViewModel> intensiveViewModelProvider;

    Provider<LessonDetailViewModel> lessonDetailViewModelProvider;

    Provider<LessonListViewModel> lessonListViewModelProvider;

    Provider<MembershipBadgeViewModel> membershipBadgeViewModelProvider;

    Provider<MembershipViewModel> membershipViewModelProvider;

    Provider<MessagesViewModel> messagesViewModelProvider;

    Provider<PlaylistHomeViewModel> playlistHomeViewModelProvider;

    Provider<PlaylistPlayerViewModel> playlistPlayerViewModelProvider;

    Provider<PlaylistViewModel> playlistViewModelProvider;

    Provider<ProgressViewModel> progressViewModelProvider;

    Provider<ReferralViewModel> referralViewModelProvider;

    Provider<VocabularyViewModel> vocabularyViewModelProvider;

    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Must run in the constructor, before anyone can call getHiltViewModelMap(). The handle and
      // lifecycle parameters are not stored in any field.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // These providers are not wrapped in DoubleCheck, so each get() constructs a new ViewModel.
      // Only the root-level arguments are shared. The number passed here must equal the matching
      // case in SwitchingProvider.get(): for example id 0 reaches the AudioDebugViewModel case,
      // and id 15 reaches the VocabularyViewModel case.
      this.audioDebugViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.authViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.checkinCardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.intensiveViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.lessonDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.lessonListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.membershipBadgeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.membershipViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.messagesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.playlistHomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.playlistPlayerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.playlistViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.progressViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.referralViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.vocabularyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // A capacity of 16 matches the sixteen put calls below. The keys are class-name strings
      // taken from the LazyMapKey holder classes rather than Class objects.
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(16);
      mapBuilder.put(AudioDebugViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, audioDebugViewModelProvider);
      mapBuilder.put(AuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, authViewModelProvider);
      mapBuilder.put(CheckinCardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, checkinCardViewModelProvider);
      mapBuilder.put(HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, homeViewModelProvider);
      mapBuilder.put(IntensiveViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, intensiveViewModelProvider);
      mapBuilder.put(LessonDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, lessonDetailViewModelProvider);
      mapBuilder.put(LessonListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, lessonListViewModelProvider);
      mapBuilder.put(MembershipBadgeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, membershipBadgeViewModelProvider);
      mapBuilder.put(MembershipViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, membershipViewModelProvider);
      mapBuilder.put(MessagesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, messagesViewModelProvider);
      mapBuilder.put(PlaylistHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, playlistHomeViewModelProvider);
      mapBuilder.put(PlaylistPlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, playlistPlayerViewModelProvider);
      mapBuilder.put(PlaylistViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, playlistViewModelProvider);
      mapBuilder.put(ProgressViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, progressViewModelProvider);
      mapBuilder.put(ReferralViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, referralViewModelProvider);
      mapBuilder.put(VocabularyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, vocabularyViewModelProvider);
      // The raw Map type drops the value generics that MapBuilder produces. The unchecked cast to
      // Provider<ViewModel> is covered by the method's SuppressWarnings annotation.
      Map map = mapBuilder.build();
      // LazyClassKeyMap.of wraps the string-keyed map so callers can look it up by Class, matching
      // each Class against the stored class name.
      return LazyClassKeyMap.of(map);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Returns an empty map, so this component supplies no assisted-factory entry for any
      // ViewModel class. A lookup in it finds nothing.
      return Collections.emptyMap();
    }

    /**
     * One class stands in for all sixteen ViewModel providers by switching on id inside get(). Its
     * unchecked casts are correct only because each id is paired with its matching type in
     * initialize().
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // An id outside 0..15 falls to the default branch and throws an AssertionError that
        // carries the id.
        switch (id) {
          case 0: // com.dorrevo.app.ui.AudioDebugViewModel
          // Receives the same PlaybackController, PlaybackEvents and ContentSignRepository objects
          // used elsewhere in the graph. All three come from cached root providers, and
          // PlaybackEvents and ContentSignRepository are also injected into PlaybackService.
          return (T) new AudioDebugViewModel(singletonCImpl.playbackControllerProvider.get(), singletonCImpl.playbackEventsProvider.get(), singletonCImpl.contentSignRepositoryProvider.get());

          case 1: // com.dorrevo.app.feature.auth.AuthViewModel
          // Shares AuthRepository and WechatAuth with MainActivity, whose member injection reads
          // the same two cached providers.
          return (T) new AuthViewModel(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.wechatAuthProvider.get());

          case 2: { // com.dorrevo.app.feature.intensive.CheckinCardViewModel
            // provideContext returns the Context held by the application-context module.
            // checkNotNullFromProvides throws NullPointerException if that value is null, so the
            // ViewModel constructor never receives a null Context. The same pair of calls recurs
            // wherever a case needs a Context.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            return (T) new CheckinCardViewModel(context, singletonCImpl.progressRepositoryProvider.get(), singletonCImpl.quoteSourceProvider.get());
          }

          case 3: // com.dorrevo.app.feature.home.HomeViewModel
          // guestTitleSource() is the only argument not drawn from a cached provider. Each
          // HomeViewModel therefore gets its own GuestTitleSource, built around the shared
          // ManifestRepository.
          return (T) new HomeViewModel(singletonCImpl.progressRepositoryProvider.get(), singletonCImpl.reviewAnchorStoreProvider.get(), singletonCImpl.prefsHomeStateStoreProvider.get(), singletonCImpl.guestTitleSource(), singletonCImpl.quoteSourceProvider.get(), singletonCImpl.entitlementRepositoryProvider.get(), singletonCImpl.lessonPreloaderProvider.get());

          case 4: { // com.dorrevo.app.feature.intensive.IntensiveViewModel
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // Takes twenty arguments, counting the Context, and Java evaluates them left to right.
            // On a cold graph this one call can build much of the root. For example,
            // assessRepositoryProvider first builds AssessApi and reuses or builds
            // PlaybackTelemetry and AssessConsentRepository, and progressRepositoryProvider first
            // builds ProgressApi, StudyTimeTracker and StudyTimeFlusher.
            return (T) new IntensiveViewModel(context, singletonCImpl.manifestRepositoryProvider.get(), singletonCImpl.sentenceTimingsProvider.get(), singletonCImpl.playbackControllerProvider.get(), singletonCImpl.sentenceCueProvider.get(), singletonCImpl.sentenceLoopStateProvider.get(), singletonCImpl.lessonRecorderProvider.get(), singletonCImpl.clipPlayerProvider.get(), singletonCImpl.wordSpeakerProvider.get(), singletonCImpl.studyTimeTrackerProvider.get(), singletonCImpl.wordCardStoreProvider.get(), singletonCImpl.assessRepositoryProvider.get(), singletonCImpl.assessConsentRepositoryProvider.get(), singletonCImpl.vocabIndexProvider.get(), singletonCImpl.currentUserIdProvider.get(), singletonCImpl.loggedInProvider.get(), singletonCImpl.progressRepositoryProvider.get(), singletonCImpl.reviewAnchorStoreProvider.get(), singletonCImpl.studyTimeFlusherProvider.get(), singletonCImpl.feedbackApiProvider.get());
          }

          case 5: // com.dorrevo.app.feature.lesson.LessonDetailViewModel
          // Gets the same SentenceLoopState and PlaybackController that IntensiveViewModel,
          // PlaylistViewModel and PlaybackService see. A loop set through one of them is seen
          // through the shared object by the others.
          return (T) new LessonDetailViewModel(singletonCImpl.manifestRepositoryProvider.get(), singletonCImpl.playbackControllerProvider.get(), singletonCImpl.sentenceTimingsProvider.get(), singletonCImpl.sentenceLoopStateProvider.get());

          case 6: { // com.dorrevo.app.feature.lesson.LessonListViewModel
            // The API is resolved before the Context. If building Retrofit or OkHttpClient throws,
            // no Context is requested and no ViewModel is created.
            LessonListApi api = singletonCImpl.lessonListApiProvider.get();
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            return (T) new LessonListViewModel(api, context, singletonCImpl.reviewAnchorStoreProvider.get(), singletonCImpl.progressRepositoryProvider.get());
          }

          case 7: // com.dorrevo.app.feature.entitlement.MembershipBadgeViewModel
          // Needs only the cached EntitlementRepository. That is the same instance
          // MembershipViewModel, HomeViewModel, AuthRepository and AlipayConfirmer use.
          return (T) new MembershipBadgeViewModel(singletonCImpl.entitlementRepositoryProvider.get());

          case 8: // com.dorrevo.app.feature.entitlement.MembershipViewModel
          // The AlipayConfirmer passed here was itself built from the same AlipayRepository,
          // EntitlementRepository and CurrentUserId instances that are passed alongside it.
          return (T) new MembershipViewModel(singletonCImpl.entitlementRepositoryProvider.get(), singletonCImpl.billingRepositoryProvider.get(), singletonCImpl.alipayRepositoryProvider.get(), singletonCImpl.alipayConfirmerProvider.get(), singletonCImpl.currentUserIdProvider.get(), singletonCImpl.loggedInProvider.get());

          case 9: // com.dorrevo.app.feature.messages.MessagesViewModel
          // MessagesRepository is built from the Context only and cached at root level, so every
          // MessagesViewModel reads the same repository.
          return (T) new MessagesViewModel(singletonCImpl.messagesRepositoryProvider.get());

          case 10: { // com.dorrevo.app.feature.playlist.PlaylistHomeViewModel
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // Shares PlaybackResumeStore with PlaylistViewModel, AuthRepository and
            // PlaybackService, all of which read the same cached provider.
            return (T) new PlaylistHomeViewModel(context, singletonCImpl.lessonListApiProvider.get(), singletonCImpl.playlistRepositoryProvider.get(), singletonCImpl.playbackResumeStoreProvider.get());
          }

          case 11: // com.dorrevo.app.feature.playlist.PlaylistPlayerViewModel
          // Uses the same WordCardStore, VocabIndex and WordSpeaker as IntensiveViewModel. A card
          // or index change made through one of them is held in the shared object.
          return (T) new PlaylistPlayerViewModel(singletonCImpl.manifestRepositoryProvider.get(), singletonCImpl.sentenceTimingsProvider.get(), singletonCImpl.wordCardStoreProvider.get(), singletonCImpl.vocabIndexProvider.get(), singletonCImpl.wordSpeakerProvider.get(), singletonCImpl.currentUserIdProvider.get());

          case 12: { // com.dorrevo.app.feature.playlist.PlaylistViewModel
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // Shares PlaybackEvents with PlaybackService and AudioDebugViewModel, and
            // SentenceLoopState with the lesson and intensive ViewModels.
            return (T) new PlaylistViewModel(context, singletonCImpl.lessonListApiProvider.get(), singletonCImpl.sentenceTimingsProvider.get(), singletonCImpl.playbackControllerProvider.get(), singletonCImpl.sentenceLoopStateProvider.get(), singletonCImpl.playbackResumeStoreProvider.get(), singletonCImpl.playbackEventsProvider.get());
          }

          case 13: { // com.dorrevo.app.feature.progress.ProgressViewModel
            // The repository is fetched before the Context. On a cold graph this first get() also
            // builds ProgressApi, StudyTimeTracker and StudyTimeFlusher.
            ProgressRepository repository = singletonCImpl.progressRepositoryProvider.get();
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            return (T) new ProgressViewModel(repository, context);
          }

          case 14: // com.dorrevo.app.feature.referral.ReferralViewModel
          // Only a ReferralApi is needed. Its first creation reuses the root's single Retrofit
          // instance.
          return (T) new ReferralViewModel(singletonCImpl.referralApiProvider.get());

          case 15: // com.dorrevo.app.feature.vocabulary.VocabularyViewModel
          // Receives SharedPrefsWordCache as its concrete type. It is the same object the root's
          // wordCache() entry point returns as WordCache.
          return (T) new VocabularyViewModel(singletonCImpl.wordRepositoryProvider.get(), singletonCImpl.currentUserIdProvider.get(), singletonCImpl.wordSpeakerProvider.get(), singletonCImpl.sharedPrefsWordCacheProvider.get(), singletonCImpl.androidVocabEnvProvider.get());

          // Reached only if a provider was created with an id this switch does not handle.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * A retained child of the root that supplies one ActivityRetainedLifecycle and hands out
   * activity builders tied to itself. Activities built from it, and their ViewModel components,
   * share this parent.
   */
  public static final class ActivityRetainedCImpl extends DorreVoApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * A self reference passed to builders and to the switching provider. It is set before
     * initialize() runs, so neither captures null.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck caches the first RetainedLifecycleImpl, so every
      // getActivityRetainedLifecycle() call on this component returns that same object. A
      // different retained component gets its own instance.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new builder on each call. Every activity component built from these builders
      // refers back to this retained component and the same root.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle object and later calls return the cached one.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Handles a single type, so id 0 is the only value that returns. Anything else throws an
     * AssertionError.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          // A new RetainedLifecycleImpl is created only on the first get() through the DoubleCheck
          // wrapper above, never more than once per retained component.
          return (T) new RetainedLifecycleImpl();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * The service-level component. Its only job is to fill PlaybackService's injected members from
   * the root's cached providers.
   */
  public static final class ServiceCImpl extends DorreVoApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    /**
     * Only the root is kept. The service instance is needed by the builder's requirement check but
     * is not stored here.
     */
    public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectPlaybackService(PlaybackService playbackService) {
      // Delegates to the private helper. The helper's return value is discarded because the
      // service is modified in place.
      injectPlaybackService2(playbackService);
    }

    /**
     * Sets eleven members in a fixed order and returns the same instance. Every value is a cached
     * root instance, so the service shares its events, snapshot, sentence loop and cue state,
     * resume store and clip player with the ViewModels that take the same types.
     */
    private PlaybackService injectPlaybackService2(PlaybackService instance) {
      // On a cold graph this first get() builds a chain: MediaCache (id 36) needs
      // SignedUriResolver (37), which needs ContentSignRepository (3), which needs ContentSignApi
      // (4), which needs Retrofit (5), which needs OkHttpClient (6) and Json (7).
      PlaybackService_MembersInjector.injectMediaCache(instance, singletonCImpl.mediaCacheProvider.get());
      // Already cached by the MediaCache chain on the line above, so this returns the same
      // ContentSignRepository the SignedUriResolver holds.
      PlaybackService_MembersInjector.injectSignRepo(instance, singletonCImpl.contentSignRepositoryProvider.get());
      PlaybackService_MembersInjector.injectPlayedClock(instance, singletonCImpl.playedClockProvider.get());
      PlaybackService_MembersInjector.injectEvents(instance, singletonCImpl.playbackEventsProvider.get());
      // The EngineSnapshot set here is the same object PlaybackStudyTimeSource was built with.
      // Values the service writes into it are visible through that source.
      PlaybackService_MembersInjector.injectSnapshot(instance, singletonCImpl.engineSnapshotProvider.get());
      PlaybackService_MembersInjector.injectSentenceLoop(instance, singletonCImpl.sentenceLoopStateProvider.get());
      PlaybackService_MembersInjector.injectSentenceCue(instance, singletonCImpl.sentenceCueProvider.get());
      PlaybackService_MembersInjector.injectResumeStore(instance, singletonCImpl.playbackResumeStoreProvider.get());
      PlaybackService_MembersInjector.injectTelemetry(instance, singletonCImpl.playbackTelemetryProvider.get());
      PlaybackService_MembersInjector.injectFacadeSignal(instance, singletonCImpl.facadeSignalProvider.get());
      // ClipPlayer was built from the shared PlaybackController, LessonRecorder and FacadeSignal.
      // The FacadeSignal set on the line above is that same instance.
      PlaybackService_MembersInjector.injectClips(instance, singletonCImpl.clipPlayerProvider.get());
      return instance;
    }
  }

  /**
   * A per-activity component. It injects MainActivity and gives the activity a ViewModel factory
   * that matches requested classes against the sixteen keys and builds ViewModel components as
   * needed.
   */
  public static final class ActivityCImpl extends DorreVoApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // Delegates to the private helper. The returned activity is the argument itself, so the
      // result is discarded.
      injectMainActivity2(mainActivity);
    }

    @Override
    public InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the key map with a new ViewModelCBuilder. That builder later receives the
      // SavedStateHandle and ViewModelLifecycle of the ViewModel being created and yields a
      // ViewModelCImpl.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Uses the same sixteen class-name keys as getHiltViewModelMap(). The two maps must list the
      // same classes when a ViewModel is added or removed, or the factory and the provider map
      // disagree.
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(16);
      // Each value comes from the matching KeyModule.provide(). The keys are again class-name
      // strings, so the ViewModel classes are referenced by name rather than as Class objects.
      mapBuilder.put(AudioDebugViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AudioDebugViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AuthViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(CheckinCardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CheckinCardViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HomeViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(IntensiveViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, IntensiveViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LessonDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LessonDetailViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LessonListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LessonListViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(MembershipBadgeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MembershipBadgeViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(MembershipViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MembershipViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(MessagesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MessagesViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(PlaylistHomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PlaylistHomeViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(PlaylistPlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PlaylistPlayerViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(PlaylistViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PlaylistViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(ProgressViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProgressViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(ReferralViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ReferralViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(VocabularyViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VocabularyViewModel_HiltModules.KeyModule.provide());
      Map map = mapBuilder.build();
      // Wrapped the same way as the provider map, so lookups by Class are matched against the
      // stored class name.
      return LazyClassKeyMap.of(map);
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder on each call, bound to this activity's root and retained parent.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * MainActivity receives the same AuthRepository and WechatAuth instances that AuthViewModel
     * and WechatBinder hold. A login state change made through one of them is seen by all of them.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectAuthRepository(instance, singletonCImpl.authRepositoryProvider.get());
      MainActivity_MembersInjector.injectWechatAuth(instance, singletonCImpl.wechatAuthProvider.get());
      return instance;
    }
  }

  /**
   * The root component. It holds the application-context module and sixty-three cached providers,
   * with ids 0 through 62. Each type is created lazily on its first get() and reused for the
   * component's lifetime. The child builders and the entry-point methods all read from these
   * providers.
   */
  public static final class SingletonCImpl extends DorreVoApp_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    /**
     * A self reference passed to every switching provider and child builder. It is assigned before
     * the constructor body runs the three initialize methods.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Each provider field below is assigned exactly once during construction. Fields are read both
     * by the entry-point methods and by the cases of SwitchingProvider.get(), which pull their
     * dependencies from them.
     */
    Provider<AlipayApi> alipayApiProvider;

    Provider<AlipayConfirmer> alipayConfirmerProvider;

    Provider<AlipayRepository> alipayRepositoryProvider;

    Provider<AndroidVocabEnv> androidVocabEnvProvider;

    Provider<AssessApi> assessApiProvider;

    Provider<AssessConsentRepository> assessConsentRepositoryProvider;

    Provider<AssessRepository> assessRepositoryProvider;

    Provider<AuthApi> authApiProvider;

    Provider<AuthRepository> authRepositoryProvider;

    Provider<BillingApi> billingApiProvider;

    Provider<BillingRepository> billingRepositoryProvider;

    Provider<ClipPlayer> clipPlayerProvider;

    Provider<ContentApi> contentApiProvider;

    Provider<ContentSignApi> contentSignApiProvider;

    Provider<ContentSignRepository> contentSignRepositoryProvider;

    Provider<CurrentUserId> currentUserIdProvider;

    Provider<EngineSnapshot> engineSnapshotProvider;

    Provider<EntitlementApi> entitlementApiProvider;

    Provider<EntitlementRepository> entitlementRepositoryProvider;

    Provider<FacadeSignal> facadeSignalProvider;

    Provider<FeedbackApi> feedbackApiProvider;

    /**
     * One Json instance is cached here and used only to build Retrofit in case 5.
     */
    Provider<Json> jsonProvider;

    Provider<LessonListApi> lessonListApiProvider;

    Provider<LessonPreloader> lessonPreloaderProvider;

    Provider<LessonRecorder> lessonRecorderProvider;

    Provider<LoggedIn> loggedInProvider;

    Provider<ManifestRepository> manifestRepositoryProvider;

    Provider<MediaCache> mediaCacheProvider;

    Provider<MessagesRepository> messagesRepositoryProvider;

    /**
     * One OkHttpClient is cached here. Because Retrofit is also cached, every API built from
     * Retrofit goes through this same client.
     */
    Provider<OkHttpClient> okHttpProvider;

    Provider<PlaybackController> playbackControllerProvider;

    Provider<PlaybackEvents> playbackEventsProvider;

    Provider<PlaybackLifecycle> playbackLifecycleProvider;

    Provider<PlaybackResumeStore> playbackResumeStoreProvider;

    Provider<PlaybackStudyTimeSource> playbackStudyTimeSourceProvider;

    Provider<PlaybackTelemetry> playbackTelemetryProvider;

    Provider<PlayedClock> playedClockProvider;

    Provider<PlaylistApi> playlistApiProvider;

    Provider<PlaylistRepository> playlistRepositoryProvider;

    Provider<PrefsHomeStateStore> prefsHomeStateStoreProvider;

    Provider<ProgressApi> progressApiProvider;

    Provider<ProgressRepository> progressRepositoryProvider;

    Provider<QuoteSource> quoteSourceProvider;

    Provider<ReferralApi> referralApiProvider;

    /**
     * A single Retrofit is shared by every Retrofit-backed API case: 4, 9, 14, 16, 19, 26, 49, 54,
     * 55, 57, 60 and 61. AssessApi, in case 51, is built from the Context instead.
     */
    Provider<Retrofit> retrofitProvider;

    Provider<ReviewAnchorStore> reviewAnchorStoreProvider;

    Provider<SentenceCue> sentenceCueProvider;

    Provider<SentenceLoopState> sentenceLoopStateProvider;

    Provider<SentenceTimings> sentenceTimingsProvider;

    Provider<SharedPrefsWordCache> sharedPrefsWordCacheProvider;

    Provider<SignedUriResolver> signedUriResolverProvider;

    Provider<StudyTimeFlusher> studyTimeFlusherProvider;

    Provider<StudyTimeTracker> studyTimeTrackerProvider;

    Provider<SystemTts> systemTtsProvider;

    Provider<VocabIndex> vocabIndexProvider;

    Provider<WechatAuth> wechatAuthProvider;

    Provider<WechatBinder> wechatBinderProvider;

    Provider<WordApi> wordApiProvider;

    Provider<WordCardStore> wordCardStoreProvider;

    Provider<WordDictDatabase> wordDictDatabaseProvider;

    Provider<WordDictRepository> wordDictRepositoryProvider;

    Provider<WordRepository> wordRepositoryProvider;

    Provider<WordSpeaker> wordSpeakerProvider;

    /**
     * Stores the module before any provider is assigned, because context-reading cases look up
     * singletonCImpl.applicationContextModule when they run.
     */
    public SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // The three methods together assign all sixty-three providers. Every one must be set before
      // any get() runs, since a case that read a still-null field would throw
      // NullPointerException.
      initialize(applicationContextModuleParam);
      initialize2(applicationContextModuleParam);
      initialize3(applicationContextModuleParam);

    }

    /**
     * This binding is not cached. Each call builds a new GuestTitleSource around the shared
     * ManifestRepository, and HomeViewModel is the caller here.
     */
    public GuestTitleSource guestTitleSource() {
      return HomeModule_Companion_GuestTitleSourceFactory.guestTitleSource(manifestRepositoryProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Assignment order here follows neither id order nor dependency order, and need not. No
      // instance is created until get() is first called, and by then the constructor has set every
      // field. For example, OkHttpClient (id 6) and Json (id 7) are assigned before Retrofit (id
      // 5), but nothing is built yet.
      this.playedClockProvider = DoubleCheck.provider(new SwitchingProvider<PlayedClock>(singletonCImpl, 2));
      this.okHttpProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 6));
      this.jsonProvider = DoubleCheck.provider(new SwitchingProvider<Json>(singletonCImpl, 7));
      this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 5));
      this.contentSignApiProvider = DoubleCheck.provider(new SwitchingProvider<ContentSignApi>(singletonCImpl, 4));
      this.contentSignRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ContentSignRepository>(singletonCImpl, 3));
      this.contentApiProvider = DoubleCheck.provider(new SwitchingProvider<ContentApi>(singletonCImpl, 9));
      this.manifestRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ManifestRepository>(singletonCImpl, 8));
      // The first get() of PlaybackController builds PlayedClock, ContentSignRepository and
      // ManifestRepository if they are not yet cached, so it can also create Retrofit and
      // OkHttpClient.
      this.playbackControllerProvider = DoubleCheck.provider(new SwitchingProvider<PlaybackController>(singletonCImpl, 1));
      this.lessonRecorderProvider = DoubleCheck.provider(new SwitchingProvider<LessonRecorder>(singletonCImpl, 10));
      // Id 0 is exposed only through the playbackLifecycle() entry point. Building it reuses the
      // cached PlaybackController and LessonRecorder.
      this.playbackLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<PlaybackLifecycle>(singletonCImpl, 0));
      this.playbackTelemetryProvider = DoubleCheck.provider(new SwitchingProvider<PlaybackTelemetry>(singletonCImpl, 11));
      this.alipayApiProvider = DoubleCheck.provider(new SwitchingProvider<AlipayApi>(singletonCImpl, 14));
      this.alipayRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AlipayRepository>(singletonCImpl, 13));
      this.entitlementApiProvider = DoubleCheck.provider(new SwitchingProvider<EntitlementApi>(singletonCImpl, 16));
      this.currentUserIdProvider = DoubleCheck.provider(new SwitchingProvider<CurrentUserId>(singletonCImpl, 17));
      // EntitlementRepository depends on EntitlementApi and CurrentUserId. Both fields are
      // assigned just above, though only the fact that all three are set before any get() matters.
      this.entitlementRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EntitlementRepository>(singletonCImpl, 15));
      this.alipayConfirmerProvider = DoubleCheck.provider(new SwitchingProvider<AlipayConfirmer>(singletonCImpl, 12));
      this.authApiProvider = DoubleCheck.provider(new SwitchingProvider<AuthApi>(singletonCImpl, 19));
      this.playbackResumeStoreProvider = DoubleCheck.provider(new SwitchingProvider<PlaybackResumeStore>(singletonCImpl, 20));
      // AuthRepository later pulls EntitlementRepository and PlaybackResumeStore when first built,
      // so logging in and membership code share those two instances.
      this.authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(singletonCImpl, 18));
      this.wechatAuthProvider = DoubleCheck.provider(new SwitchingProvider<WechatAuth>(singletonCImpl, 22));
      this.wechatBinderProvider = DoubleCheck.provider(new SwitchingProvider<WechatBinder>(singletonCImpl, 21));
      this.assessConsentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AssessConsentRepository>(singletonCImpl, 23));
      this.sharedPrefsWordCacheProvider = DoubleCheck.provider(new SwitchingProvider<SharedPrefsWordCache>(singletonCImpl, 24));
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final ApplicationContextModule applicationContextModuleParam) {
      // ProgressApi is shared by StudyTimeTracker and ProgressRepository, which both read this one
      // cached provider.
      this.progressApiProvider = DoubleCheck.provider(new SwitchingProvider<ProgressApi>(singletonCImpl, 26));
      this.studyTimeTrackerProvider = DoubleCheck.provider(new SwitchingProvider<StudyTimeTracker>(singletonCImpl, 25));
      this.engineSnapshotProvider = DoubleCheck.provider(new SwitchingProvider<EngineSnapshot>(singletonCImpl, 28));
      // PlaybackStudyTimeSource combines the cached PlayedClock and EngineSnapshot. It is exposed
      // by the source() entry point.
      this.playbackStudyTimeSourceProvider = DoubleCheck.provider(new SwitchingProvider<PlaybackStudyTimeSource>(singletonCImpl, 27));
      this.playbackEventsProvider = DoubleCheck.provider(new SwitchingProvider<PlaybackEvents>(singletonCImpl, 29));
      this.studyTimeFlusherProvider = DoubleCheck.provider(new SwitchingProvider<StudyTimeFlusher>(singletonCImpl, 31));
      // The first get() runs a chain: ProgressRepository (30) builds StudyTimeFlusher (31), which
      // builds StudyTimeTracker (25), which builds ProgressApi (26). The repository then receives
      // the ProgressApi that is already cached.
      this.progressRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProgressRepository>(singletonCImpl, 30));
      this.quoteSourceProvider = DoubleCheck.provider(new SwitchingProvider<QuoteSource>(singletonCImpl, 32));
      this.reviewAnchorStoreProvider = DoubleCheck.provider(new SwitchingProvider<ReviewAnchorStore>(singletonCImpl, 33));
      this.prefsHomeStateStoreProvider = DoubleCheck.provider(new SwitchingProvider<PrefsHomeStateStore>(singletonCImpl, 34));
      this.signedUriResolverProvider = DoubleCheck.provider(new SwitchingProvider<SignedUriResolver>(singletonCImpl, 37));
      // MediaCache depends on SignedUriResolver, assigned on the previous line. LessonPreloader on
      // the next line depends on MediaCache.
      this.mediaCacheProvider = DoubleCheck.provider(new SwitchingProvider<MediaCache>(singletonCImpl, 36));
      this.lessonPreloaderProvider = DoubleCheck.provider(new SwitchingProvider<LessonPreloader>(singletonCImpl, 35));
      this.sentenceTimingsProvider = DoubleCheck.provider(new SwitchingProvider<SentenceTimings>(singletonCImpl, 38));
      this.sentenceCueProvider = DoubleCheck.provider(new SwitchingProvider<SentenceCue>(singletonCImpl, 39));
      this.sentenceLoopStateProvider = DoubleCheck.provider(new SwitchingProvider<SentenceLoopState>(singletonCImpl, 40));
      this.facadeSignalProvider = DoubleCheck.provider(new SwitchingProvider<FacadeSignal>(singletonCImpl, 42));
      this.clipPlayerProvider = DoubleCheck.provider(new SwitchingProvider<ClipPlayer>(singletonCImpl, 41));
      this.systemTtsProvider = DoubleCheck.provider(new SwitchingProvider<SystemTts>(singletonCImpl, 44));
      // WordSpeaker uses the cached ClipPlayer and SystemTts, so spoken words and lesson clips go
      // through the same ClipPlayer.
      this.wordSpeakerProvider = DoubleCheck.provider(new SwitchingProvider<WordSpeaker>(singletonCImpl, 43));
      this.wordDictDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<WordDictDatabase>(singletonCImpl, 47));
      this.wordDictRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WordDictRepository>(singletonCImpl, 46));
      this.wordApiProvider = DoubleCheck.provider(new SwitchingProvider<WordApi>(singletonCImpl, 49));
      this.wordRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WordRepository>(singletonCImpl, 48));
      // WordCardStore is the widest cached type in this group. Its first get() can build
      // WordSpeaker, WordDictRepository with its database, WordRepository with WordApi,
      // SharedPrefsWordCache and CurrentUserId.
      this.wordCardStoreProvider = DoubleCheck.provider(new SwitchingProvider<WordCardStore>(singletonCImpl, 45));
    }

    @SuppressWarnings("unchecked")
    private void initialize3(final ApplicationContextModule applicationContextModuleParam) {
      // AssessApi is assigned before AssessRepository, which reads it in case 50.
      this.assessApiProvider = DoubleCheck.provider(new SwitchingProvider<AssessApi>(singletonCImpl, 51));
      this.assessRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AssessRepository>(singletonCImpl, 50));
      this.vocabIndexProvider = DoubleCheck.provider(new SwitchingProvider<VocabIndex>(singletonCImpl, 52));
      // LoggedIn is derived from the cached AuthRepository. IntensiveViewModel and
      // MembershipViewModel therefore check the same login source.
      this.loggedInProvider = DoubleCheck.provider(new SwitchingProvider<LoggedIn>(singletonCImpl, 53));
      this.feedbackApiProvider = DoubleCheck.provider(new SwitchingProvider<FeedbackApi>(singletonCImpl, 54));
      // LessonListApi is shared by the lesson list, playlist home and playlist ViewModels.
      this.lessonListApiProvider = DoubleCheck.provider(new SwitchingProvider<LessonListApi>(singletonCImpl, 55));
      this.billingApiProvider = DoubleCheck.provider(new SwitchingProvider<BillingApi>(singletonCImpl, 57));
      this.billingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BillingRepository>(singletonCImpl, 56));
      this.messagesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MessagesRepository>(singletonCImpl, 58));
      this.playlistApiProvider = DoubleCheck.provider(new SwitchingProvider<PlaylistApi>(singletonCImpl, 60));
      this.playlistRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PlaylistRepository>(singletonCImpl, 59));
      this.referralApiProvider = DoubleCheck.provider(new SwitchingProvider<ReferralApi>(singletonCImpl, 61));
      // The final provider, id 62. After this line every field the switch reads is non-null.
      this.androidVocabEnvProvider = DoubleCheck.provider(new SwitchingProvider<AndroidVocabEnv>(singletonCImpl, 62));
    }

    /**
     * DorreVoApp has no members to inject, so this call changes nothing.
     */
    @Override
    public void injectDorreVoApp(DorreVoApp dorreVoApp) {
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Returns a new builder on each call. Each retained component built from it gets its own
      // lifecycle object but shares this root.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Returns a new builder on each call. Every service component reads the same root providers.
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public PlayedClock playedClock() {
      // The entry-point methods below read the cached providers, so code outside injection gets
      // the same instances that injected classes hold.
      return playedClockProvider.get();
    }

    @Override
    public PlaybackLifecycle playbackLifecycle() {
      // The first call creates PlaybackLifecycle from the cached PlaybackController and
      // LessonRecorder. Later calls return that object.
      return playbackLifecycleProvider.get();
    }

    @Override
    public PlaybackTelemetry playbackTelemetry() {
      return playbackTelemetryProvider.get();
    }

    @Override
    public AlipayConfirmer alipayConfirmer() {
      // Returns the cached AlipayConfirmer, which shares its repositories and CurrentUserId with
      // MembershipViewModel.
      return alipayConfirmerProvider.get();
    }

    @Override
    public AuthRepository authRepository() {
      return authRepositoryProvider.get();
    }

    @Override
    public WechatBinder wechatBinder() {
      // WechatBinder wraps the same WechatAuth and AuthRepository that MainActivity and
      // AuthViewModel receive.
      return wechatBinderProvider.get();
    }

    @Override
    public AssessConsentRepository assessConsent() {
      // Exposed under the name assessConsent() but backed by the same AssessConsentRepository
      // instance that AssessRepository and IntensiveViewModel hold.
      return assessConsentRepositoryProvider.get();
    }

    @Override
    public WordCache wordCache() {
      // Exposes SharedPrefsWordCache through the WordCache type. Callers get the same object that
      // WordCardStore, VocabIndex and VocabularyViewModel hold.
      return sharedPrefsWordCacheProvider.get();
    }

    @Override
    public StudyTimeTracker tracker() {
      // Returns the cached StudyTimeTracker, which is also the one wrapped by StudyTimeFlusher.
      return studyTimeTrackerProvider.get();
    }

    @Override
    public PlaybackStudyTimeSource source() {
      // Returns the cached PlaybackStudyTimeSource, built on the same PlayedClock and
      // EngineSnapshot as PlaybackService.
      return playbackStudyTimeSourceProvider.get();
    }

    /**
     * Each id names exactly one type. A case pulls its inputs from the root's cached providers, so
     * creating one type first creates any of its dependencies not yet built. Each provider here is
     * wrapped in DoubleCheck, so get() on the wrapper runs a case at most once per root.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // An id outside 0..62 reaches the default branch and throws an AssertionError carrying the
        // id.
        switch (id) {
          case 0: // com.dorrevo.app.core.audio.PlaybackLifecycle
          // Both arguments are cached, so this PlaybackLifecycle shares its controller with the
          // ViewModels and its recorder with IntensiveViewModel and ClipPlayer.
          return (T) new PlaybackLifecycle(singletonCImpl.playbackControllerProvider.get(), singletonCImpl.lessonRecorderProvider.get());

          case 1: { // com.dorrevo.app.core.audio.PlaybackController
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // On a cold graph, argument evaluation builds PlayedClock (2), then
            // ContentSignRepository (3) through ContentSignApi (4), Retrofit (5), OkHttpClient (6)
            // and Json (7). It then builds ManifestRepository (8) through ContentApi (9), which
            // reuses the cached Retrofit.
            return (T) new PlaybackController(context, singletonCImpl.playedClockProvider.get(), singletonCImpl.contentSignRepositoryProvider.get(), singletonCImpl.manifestRepositoryProvider.get());
          }

          case 2: // com.dorrevo.app.core.audio.PlayedClock
          // PlayedClock has no inputs. It is shared by PlaybackController,
          // PlaybackStudyTimeSource, PlaybackService and the playedClock() entry point.
          return (T) new PlayedClock();

          case 3: { // com.dorrevo.app.core.content.ContentSignRepository
            ContentSignApi api = singletonCImpl.contentSignApiProvider.get();
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // Built by the content module's factory rather than a constructor. The API is resolved
            // before the Context.
            return (T) ContentModule_ContentSignRepositoryFactory.contentSignRepository(api, context);
          }

          case 4: // com.dorrevo.app.core.content.ContentSignApi
          // Uses the shared Retrofit. The first call here is usually the one that creates
          // Retrofit, OkHttpClient and Json.
          return (T) ContentModule_ContentSignApiFactory.contentSignApi(singletonCImpl.retrofitProvider.get());

          case 5: // retrofit2.Retrofit
          // OkHttpClient is resolved before Json, following left-to-right evaluation. Both are
          // cached, so Retrofit is built from the single client and serializer.
          return (T) NetworkModule_RetrofitFactory.retrofit(singletonCImpl.okHttpProvider.get(), singletonCImpl.jsonProvider.get());

          case 6: { // okhttp3.OkHttpClient
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // The OkHttpClient factory receives the application Context and no other input.
            return (T) NetworkModule_OkHttpFactory.okHttp(context);
          }

          case 7: // kotlinx.serialization.json.Json
          // Json comes from a factory with no inputs.
          return (T) NetworkModule_JsonFactory.json();

          case 8: { // com.dorrevo.app.core.content.ManifestRepository
            ContentApi api = singletonCImpl.contentApiProvider.get();
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // ManifestRepository combines ContentApi with the Context. It is shared by
            // PlaybackController, SentenceTimings, LessonPreloader, GuestTitleSource and several
            // ViewModels.
            return (T) new ManifestRepository(api, context);
          }

          case 9: // com.dorrevo.app.core.content.ContentApi
          return (T) NetworkModule_ContentApiFactory.contentApi(singletonCImpl.retrofitProvider.get());

          case 10: { // com.dorrevo.app.core.audio.LessonRecorder
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // LessonRecorder needs only the Context. It is shared by PlaybackLifecycle, ClipPlayer
            // and IntensiveViewModel.
            return (T) new LessonRecorder(context);
          }

          case 11: { // com.dorrevo.app.core.audio.PlaybackTelemetry
            Object companion = PlaybackTelemetry.Companion;
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // PlaybackTelemetry is built from the Context alone. It is shared by PlaybackService
            // and AssessRepository.
            return (T) new PlaybackTelemetry(context);
          }

          case 12: // com.dorrevo.app.feature.entitlement.AlipayConfirmer
          // Building AlipayConfirmer first builds AlipayRepository and EntitlementRepository if
          // they are not yet cached. Both reuse the same CurrentUserId.
          return (T) new AlipayConfirmer(singletonCImpl.alipayRepositoryProvider.get(), singletonCImpl.entitlementRepositoryProvider.get(), singletonCImpl.currentUserIdProvider.get());

          case 13: { // com.dorrevo.app.feature.entitlement.AlipayRepository
            Object companion = AlipayRepository.Companion;
            AlipayApi api = singletonCImpl.alipayApiProvider.get();
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // AlipayRepository takes the Retrofit-backed AlipayApi and the Context.
            return (T) new AlipayRepository(api, context);
          }

          case 14: // com.dorrevo.app.feature.entitlement.AlipayApi
          // The AlipayApi factory lives in the progress module but still uses the shared Retrofit.
          return (T) ProgressModule_AlipayApiFactory.alipayApi(singletonCImpl.retrofitProvider.get());

          case 15: // com.dorrevo.app.feature.entitlement.EntitlementRepository
          // EntitlementRepository takes the shared CurrentUserId, the same one used by the
          // payment, vocabulary and word-card types.
          return (T) new EntitlementRepository(singletonCImpl.entitlementApiProvider.get(), singletonCImpl.currentUserIdProvider.get());

          case 16: // com.dorrevo.app.feature.entitlement.EntitlementApi
          return (T) ProgressModule_EntitlementApiFactory.entitlementApi(singletonCImpl.retrofitProvider.get());

          case 17: { // com.dorrevo.app.feature.vocabulary.CurrentUserId
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // CurrentUserId is produced from the Context by a module factory, then cached for the
            // whole root.
            return (T) ProgressModule_CurrentUserIdFactory.currentUserId(context);
          }

          case 18: { // com.dorrevo.app.feature.auth.AuthRepository
            AuthApi api = singletonCImpl.authApiProvider.get();
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // Building AuthRepository the first time also builds EntitlementRepository, and
            // through it EntitlementApi and CurrentUserId, plus PlaybackResumeStore, when these
            // are not yet cached.
            return (T) new AuthRepository(api, context, singletonCImpl.entitlementRepositoryProvider.get(), singletonCImpl.playbackResumeStoreProvider.get());
          }

          case 19: // com.dorrevo.app.feature.auth.AuthApi
          // AuthApi is one of the twelve Retrofit-backed APIs sharing the single client.
          return (T) NetworkModule_AuthApiFactory.authApi(singletonCImpl.retrofitProvider.get());

          case 20: { // com.dorrevo.app.core.audio.PlaybackResumeStore
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // PlaybackResumeStore is created from the Context by the audio module. The service,
            // AuthRepository and the playlist ViewModels share this one instance.
            return (T) AudioModule_PlaybackResumeStoreFactory.playbackResumeStore(context);
          }

          case 21: // com.dorrevo.app.feature.auth.WechatBinder
          // WechatBinder gets the cached WechatAuth and AuthRepository, so it acts on the same
          // objects MainActivity holds.
          return (T) new WechatBinder(singletonCImpl.wechatAuthProvider.get(), singletonCImpl.authRepositoryProvider.get());

          case 22: { // com.dorrevo.app.feature.auth.WechatAuth
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // WechatAuth is built from the Context only, and one instance is shared by every
            // consumer.
            return (T) new WechatAuth(context);
          }

          case 23: { // com.dorrevo.app.feature.assess.AssessConsentRepository
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // AssessConsentRepository is built from the Context. It is shared by AssessRepository,
            // IntensiveViewModel and the assessConsent() entry point.
            return (T) new AssessConsentRepository(context);
          }

          case 24: { // com.dorrevo.app.feature.vocabulary.SharedPrefsWordCache
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // SharedPrefsWordCache is built from the Context. This single object also answers the
            // wordCache() entry point typed as WordCache.
            return (T) new SharedPrefsWordCache(context);
          }

          case 25: { // com.dorrevo.app.feature.progress.StudyTimeTracker
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // StudyTimeTracker takes the Context and the shared ProgressApi. The same tracker is
            // wrapped by StudyTimeFlusher in case 31.
            return (T) new StudyTimeTracker(context, singletonCImpl.progressApiProvider.get());
          }

          case 26: // com.dorrevo.app.feature.progress.ProgressApi
          return (T) ProgressModule_ProgressApiFactory.progressApi(singletonCImpl.retrofitProvider.get());

          case 27: // com.dorrevo.app.feature.progress.PlaybackStudyTimeSource
          // PlaybackStudyTimeSource is built from the two cached objects the playback service also
          // receives. It reads the same clock and snapshot the service updates.
          return (T) new PlaybackStudyTimeSource(singletonCImpl.playedClockProvider.get(), singletonCImpl.engineSnapshotProvider.get());

          case 28: // com.dorrevo.app.core.audio.EngineSnapshot
          // EngineSnapshot has no inputs. One instance is shared by PlaybackService and
          // PlaybackStudyTimeSource.
          return (T) new EngineSnapshot();

          case 29: // com.dorrevo.app.core.audio.PlaybackEvents
          // PlaybackEvents has no inputs. One instance is shared by PlaybackService,
          // AudioDebugViewModel and PlaylistViewModel.
          return (T) new PlaybackEvents();

          case 30: { // com.dorrevo.app.feature.progress.ProgressRepository
            Object companion = ProgressRepository.Companion;
            // ProgressRepository takes ProgressApi and StudyTimeFlusher. Building the flusher here
            // also builds the tracker, and that tracker reuses the same ProgressApi.
            return (T) new ProgressRepository(singletonCImpl.progressApiProvider.get(), singletonCImpl.studyTimeFlusherProvider.get());
          }

          case 31: // com.dorrevo.app.feature.progress.StudyTimeFlusher
          // The flusher factory wraps the cached StudyTimeTracker, so flushing acts on the tracker
          // that the tracker() entry point returns.
          return (T) ProgressModule_StudyTimeFlusherFactory.studyTimeFlusher(singletonCImpl.studyTimeTrackerProvider.get());

          case 32: // com.dorrevo.app.feature.home.QuoteSource
          // QuoteSource has no inputs. One instance serves both the home and check-in card
          // ViewModels.
          return (T) new QuoteSource();

          case 33: { // com.dorrevo.app.feature.home.ReviewAnchorStore
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // ReviewAnchorStore is produced by a progress module factory from the Context. It is
            // shared by the home, lesson list and intensive ViewModels.
            return (T) ProgressModule_ReviewAnchorStoreFactory.reviewAnchorStore(context);
          }

          case 34: { // com.dorrevo.app.feature.home.PrefsHomeStateStore
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // PrefsHomeStateStore is built from the Context. HomeViewModel is its only consumer
            // here.
            return (T) new PrefsHomeStateStore(context);
          }

          case 35: // com.dorrevo.app.core.content.LessonPreloader
          // LessonPreloader combines ManifestRepository and MediaCache. On a cold graph it can
          // trigger the MediaCache, SignedUriResolver and ContentSignRepository chain.
          return (T) ContentModule_LessonPreloaderFactory.lessonPreloader(singletonCImpl.manifestRepositoryProvider.get(), singletonCImpl.mediaCacheProvider.get());

          case 36: { // com.dorrevo.app.core.audio.MediaCache
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // MediaCache takes the Context and SignedUriResolver. Building it first builds the
            // resolver, and through it ContentSignRepository, if they are not yet cached.
            return (T) new MediaCache(context, singletonCImpl.signedUriResolverProvider.get());
          }

          case 37: // com.dorrevo.app.core.content.SignedUriResolver
          // SignedUriResolver wraps the shared ContentSignRepository, the same one
          // PlaybackController and PlaybackService use.
          return (T) new SignedUriResolver(singletonCImpl.contentSignRepositoryProvider.get());

          case 38: // com.dorrevo.app.feature.playlist.SentenceTimings
          // SentenceTimings combines ManifestRepository and ContentSignRepository. One instance is
          // shared by four ViewModels.
          return (T) new SentenceTimings(singletonCImpl.manifestRepositoryProvider.get(), singletonCImpl.contentSignRepositoryProvider.get());

          case 39: // com.dorrevo.app.core.audio.SentenceCue
          // SentenceCue has no inputs. It is shared by PlaybackService and IntensiveViewModel.
          return (T) new SentenceCue();

          case 40: // com.dorrevo.app.core.audio.SentenceLoopState
          // SentenceLoopState has no inputs. It is shared by PlaybackService and the lesson
          // detail, intensive and playlist ViewModels.
          return (T) new SentenceLoopState();

          case 41: { // com.dorrevo.app.core.audio.ClipPlayer
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // ClipPlayer takes the Context plus the cached PlaybackController, LessonRecorder and
            // FacadeSignal. It is the same FacadeSignal instance injected into PlaybackService.
            return (T) new ClipPlayer(context, singletonCImpl.playbackControllerProvider.get(), singletonCImpl.lessonRecorderProvider.get(), singletonCImpl.facadeSignalProvider.get());
          }

          case 42: // com.dorrevo.app.core.audio.FacadeSignal
          // FacadeSignal has no inputs. One instance links ClipPlayer and PlaybackService.
          return (T) new FacadeSignal();

          case 43: // com.dorrevo.app.feature.vocabulary.WordSpeaker
          // WordSpeaker is built from the shared ClipPlayer and SystemTts. Its first creation can
          // therefore build the whole ClipPlayer chain, including PlaybackController.
          return (T) new WordSpeaker(singletonCImpl.clipPlayerProvider.get(), singletonCImpl.systemTtsProvider.get());

          case 44: { // com.dorrevo.app.feature.vocabulary.SystemTts
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // SystemTts needs only the Context, and WordSpeaker is its only consumer here.
            return (T) new SystemTts(context);
          }

          case 45: { // com.dorrevo.app.feature.vocabulary.WordCardStore
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // WordCardStore takes six arguments, counting the Context. The speaker, dictionary
            // repository, word repository, word cache and user id are all cached instances shared
            // with other consumers.
            return (T) new WordCardStore(context, singletonCImpl.wordSpeakerProvider.get(), singletonCImpl.wordDictRepositoryProvider.get(), singletonCImpl.wordRepositoryProvider.get(), singletonCImpl.sharedPrefsWordCacheProvider.get(), singletonCImpl.currentUserIdProvider.get());
          }

          case 46: { // com.dorrevo.app.core.dict.WordDictRepository
            Object companion = WordDictRepository.Companion;
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // WordDictRepository takes the Context and the single cached WordDictDatabase.
            return (T) new WordDictRepository(context, singletonCImpl.wordDictDatabaseProvider.get());
          }

          case 47: { // com.dorrevo.app.core.dict.WordDictDatabase
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // The database comes from the dictionary module factory. Because it is cached, one
            // database object serves the whole root.
            return (T) DictModule_WordDictDatabaseFactory.wordDictDatabase(context);
          }

          case 48: // com.dorrevo.app.feature.vocabulary.WordRepository
          // WordRepository wraps the Retrofit-backed WordApi. It is shared by WordCardStore,
          // VocabIndex and VocabularyViewModel.
          return (T) new WordRepository(singletonCImpl.wordApiProvider.get());

          case 49: // com.dorrevo.app.feature.vocabulary.WordApi
          // WordApi is created by a progress module factory from the shared Retrofit.
          return (T) ProgressModule_WordApiFactory.wordApi(singletonCImpl.retrofitProvider.get());

          case 50: { // com.dorrevo.app.feature.assess.AssessRepository
            Object companion = AssessRepository.Companion;
            AssessApi api = singletonCImpl.assessApiProvider.get();
            PlaybackTelemetry telemetry = singletonCImpl.playbackTelemetryProvider.get();
            AssessConsentRepository consentRepository = singletonCImpl.assessConsentRepositoryProvider.get();
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // The inputs are resolved in the order shown: API, telemetry, consent, then Context.
            // On a cold graph, failing to build AssessApi stops the later steps.
            return (T) new AssessRepository(api, telemetry, consentRepository, context);
          }

          case 51: { // com.dorrevo.app.feature.assess.AssessApi
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // AssessApi is constructed from the Context rather than from Retrofit, unlike the
            // other API cases.
            return (T) new AssessApi(context);
          }

          case 52: // com.dorrevo.app.feature.vocabulary.VocabIndex
          // VocabIndex pairs the shared WordRepository and SharedPrefsWordCache. It is used by the
          // intensive and playlist player ViewModels.
          return (T) new VocabIndex(singletonCImpl.wordRepositoryProvider.get(), singletonCImpl.sharedPrefsWordCacheProvider.get());

          case 53: // com.dorrevo.app.feature.auth.LoggedIn
          // LoggedIn is produced from the cached AuthRepository. Building it first can build
          // AuthRepository and its EntitlementRepository and PlaybackResumeStore.
          return (T) ProgressModule_LoggedInFactory.loggedIn(singletonCImpl.authRepositoryProvider.get());

          case 54: // com.dorrevo.app.feature.progress.FeedbackApi
          // FeedbackApi uses the shared Retrofit. IntensiveViewModel is its only consumer here.
          return (T) ProgressModule_FeedbackApiFactory.feedbackApi(singletonCImpl.retrofitProvider.get());

          case 55: // com.dorrevo.app.feature.lesson.LessonListApi
          // LessonListApi uses the shared Retrofit and is read by three ViewModels.
          return (T) NetworkModule_LessonListApiFactory.lessonListApi(singletonCImpl.retrofitProvider.get());

          case 56: // com.dorrevo.app.feature.entitlement.BillingRepository
          // BillingRepository wraps the cached BillingApi, and MembershipViewModel is its consumer
          // here.
          return (T) new BillingRepository(singletonCImpl.billingApiProvider.get());

          case 57: // com.dorrevo.app.feature.entitlement.BillingApi
          // BillingApi is created by a progress module factory from the shared Retrofit.
          return (T) ProgressModule_BillingApiFactory.billingApi(singletonCImpl.retrofitProvider.get());

          case 58: { // com.dorrevo.app.feature.messages.MessagesRepository
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // MessagesRepository needs only the Context and is cached for the whole root.
            return (T) new MessagesRepository(context);
          }

          case 59: // com.dorrevo.app.feature.playlist.PlaylistRepository
          // PlaylistRepository wraps the cached PlaylistApi, and PlaylistHomeViewModel is its
          // consumer here.
          return (T) new PlaylistRepository(singletonCImpl.playlistApiProvider.get());

          case 60: // com.dorrevo.app.feature.playlist.PlaylistApi
          // PlaylistApi is built from the single Retrofit instance like the other network APIs.
          return (T) ProgressModule_PlaylistApiFactory.playlistApi(singletonCImpl.retrofitProvider.get());

          case 61: // com.dorrevo.app.feature.referral.ReferralApi
          // ReferralApi comes from the referral module factory using the shared Retrofit.
          return (T) ReferralModule_ReferralApiFactory.referralApi(singletonCImpl.retrofitProvider.get());

          case 62: { // com.dorrevo.app.feature.vocabulary.AndroidVocabEnv
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // AndroidVocabEnv is built from the Context alone, and VocabularyViewModel is its
            // consumer here.
            return (T) new AndroidVocabEnv(context);
          }

          // Only a provider created with an id outside 0..62 reaches this branch, which throws an
          // AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
