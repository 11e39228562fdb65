/*
 * Turns layout resource ids into binding objects that wrap already-inflated views, and turns
 * layout tag strings back into resource ids, for the android.databinding framework. A static
 * SparseIntArray gives each R.layout id a dense internal number from 1 to 87. getDataBinder splits
 * those numbers into blocks of 50 and sends each block to one of two switch methods. Each switch
 * case checks that the root view's tag names the expected layout before it builds the matching
 * binding class. getLayoutId does the reverse lookup from tag string to R.layout id through a
 * separate map, and convertBrIdToString names binding variable ids. The tables are filled once,
 * when their class is first initialised, and are only read after that.
 */
package com.lanlarel.hoot;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlarel.hoot.databinding.ActionbarLayoutBindingImpl;
import com.lanlarel.hoot.databinding.ActivityBlockedUsersBindingImpl;
import com.lanlarel.hoot.databinding.ActivityChangePasswordBindingImpl;
import com.lanlarel.hoot.databinding.ActivityCommentsBindingImpl;
import com.lanlarel.hoot.databinding.ActivityCropBindingImpl;
import com.lanlarel.hoot.databinding.ActivityDiscoverFbaddFriendBindingImpl;
import com.lanlarel.hoot.databinding.ActivityEditProfileBindingImpl;
import com.lanlarel.hoot.databinding.ActivityFilterBindingImpl;
import com.lanlarel.hoot.databinding.ActivityForgotPassBindingImpl;
import com.lanlarel.hoot.databinding.ActivityHomeBindingImpl;
import com.lanlarel.hoot.databinding.ActivityHootDetailBindingImpl;
import com.lanlarel.hoot.databinding.ActivityHootPlayerBindingImpl;
import com.lanlarel.hoot.databinding.ActivityLikeBindingImpl;
import com.lanlarel.hoot.databinding.ActivityLoginBindingImpl;
import com.lanlarel.hoot.databinding.ActivityMakeItPrivateBindingImpl;
import com.lanlarel.hoot.databinding.ActivityOtherUserProfileBindingImpl;
import com.lanlarel.hoot.databinding.ActivityPendingFollowerRequestBindingImpl;
import com.lanlarel.hoot.databinding.ActivityRegisterFbLoginBindingImpl;
import com.lanlarel.hoot.databinding.ActivityRegisterFbfriendsListBindingImpl;
import com.lanlarel.hoot.databinding.ActivitySettingNewBindingImpl;
import com.lanlarel.hoot.databinding.ActivitySignUpBindingImpl;
import com.lanlarel.hoot.databinding.ActivityTermsAndPrivacyBindingImpl;
import com.lanlarel.hoot.databinding.ActivityTutorialBindingImpl;
import com.lanlarel.hoot.databinding.ActivityUpdateAppBindingImpl;
import com.lanlarel.hoot.databinding.ActivityUsernameBindingImpl;
import com.lanlarel.hoot.databinding.ActivityVideoFullScreenBindingImpl;
import com.lanlarel.hoot.databinding.AdapterAddFriendsBindingImpl;
import com.lanlarel.hoot.databinding.AdapterAlertMessagesBindingImpl;
import com.lanlarel.hoot.databinding.AdapterAlertOptionBindingImpl;
import com.lanlarel.hoot.databinding.AdapterAudioBindingImpl;
import com.lanlarel.hoot.databinding.AdapterBlockedUsersBindingImpl;
import com.lanlarel.hoot.databinding.AdapterCommentBindingImpl;
import com.lanlarel.hoot.databinding.AdapterHootBindingImpl;
import com.lanlarel.hoot.databinding.AdapterLikeBindingImpl;
import com.lanlarel.hoot.databinding.AdapterPendingFollowerRequestBindingImpl;
import com.lanlarel.hoot.databinding.AdapterPendingHootersRequestBindingImpl;
import com.lanlarel.hoot.databinding.AdapterSearchHootBindingImpl;
import com.lanlarel.hoot.databinding.AdapterSearchUserBindingImpl;
import com.lanlarel.hoot.databinding.AdpterFbFriendsListBindingImpl;
import com.lanlarel.hoot.databinding.BottomMediaControllerBindingImpl;
import com.lanlarel.hoot.databinding.ContentEditProfileBindingImpl;
import com.lanlarel.hoot.databinding.ContentOtherUserProfileBindingImpl;
import com.lanlarel.hoot.databinding.ContentProfileBindingImpl;
import com.lanlarel.hoot.databinding.ContentVideoFullScreenBindingImpl;
import com.lanlarel.hoot.databinding.CustomProfileTabBindingImpl;
import com.lanlarel.hoot.databinding.DialogAlertOptionBindingImpl;
import com.lanlarel.hoot.databinding.DialogEditCommentBindingImpl;
import com.lanlarel.hoot.databinding.DialogEditHootDetailBindingImpl;
import com.lanlarel.hoot.databinding.FragmentAddHootBindingImpl;
import com.lanlarel.hoot.databinding.FragmentAlertBindingImpl;
import com.lanlarel.hoot.databinding.FragmentCameraBindingImpl;
import com.lanlarel.hoot.databinding.FragmentCompressVideoBindingImpl;
import com.lanlarel.hoot.databinding.FragmentDiscoverBindingImpl;
import com.lanlarel.hoot.databinding.FragmentDiscoverUserHootsBindingImpl;
import com.lanlarel.hoot.databinding.FragmentFilterHootBindingImpl;
import com.lanlarel.hoot.databinding.FragmentHootBindingImpl;
import com.lanlarel.hoot.databinding.FragmentItemListDialogBindingImpl;
import com.lanlarel.hoot.databinding.FragmentNewHootsBindingImpl;
import com.lanlarel.hoot.databinding.FragmentOtherProfileHootersBindingImpl;
import com.lanlarel.hoot.databinding.FragmentOtherProfileHootsBindingImpl;
import com.lanlarel.hoot.databinding.FragmentProfileFollowersBindingImpl;
import com.lanlarel.hoot.databinding.FragmentProfileFriendsBindingImpl;
import com.lanlarel.hoot.databinding.FragmentProfileMyHootsBindingImpl;
import com.lanlarel.hoot.databinding.FragmentSaveHootStepsBindingImpl;
import com.lanlarel.hoot.databinding.FragmentTrimBindingImpl;
import com.lanlarel.hoot.databinding.FragmentViewpagerHootPlayBindingImpl;
import com.lanlarel.hoot.databinding.HootDetailItemBindingImpl;
import com.lanlarel.hoot.databinding.HootsFrameBindingImpl;
import com.lanlarel.hoot.databinding.ItemDiscoverHootsBindingImpl;
import com.lanlarel.hoot.databinding.ItemDiscoverUserBindingImpl;
import com.lanlarel.hoot.databinding.ItemFilterFrameBindingImpl;
import com.lanlarel.hoot.databinding.ItemMakePrivateUserBindingImpl;
import com.lanlarel.hoot.databinding.ItemProfileMyHootsBindingImpl;
import com.lanlarel.hoot.databinding.LayoutLoadingBindingImpl;
import com.lanlarel.hoot.databinding.LayoutSettingAccountBindingImpl;
import com.lanlarel.hoot.databinding.LayoutSettingInviteBindingImpl;
import com.lanlarel.hoot.databinding.LayoutSettingNotificationBindingImpl;
import com.lanlarel.hoot.databinding.LayoutSettingOthersBindingImpl;
import com.lanlarel.hoot.databinding.PlayerToolBarBindingImpl;
import com.lanlarel.hoot.databinding.PopupCommentOptionBindingImpl;
import com.lanlarel.hoot.databinding.PopupHootDetailBindingImpl;
import com.lanlarel.hoot.databinding.PopupPhotoPickerBindingImpl;
import com.lanlarel.hoot.databinding.PopupPhotoVideoPickerBindingImpl;
import com.lanlarel.hoot.databinding.ProfileCameraFragmentBindingImpl;
import com.lanlarel.hoot.databinding.RatingDialogBindingImpl;
import com.lanlarel.hoot.databinding.SearchViewBindingImpl;
import com.lanlarel.hoot.databinding.TabCustomIconBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper that the data binding framework asks for bindings of this app's layouts. It overrides the
 * two getDataBinder forms, getLayoutId, convertBrIdToString and collectDependencies. Its only
 * state is static lookup tables that are never changed after they are filled, so a single instance
 * holds no per-instance data. Adding a layout means adding a constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch method chosen by (id - 1) / 50, an entry in
 * InnerLayoutIdLookup and the matching import, all using the same tag string.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder treats 0 as "not one of this app's layouts", so a real layout given
   * internal id 0 could never be bound.
   */
  private static final int LAYOUT_ACTIONBARLAYOUT = 1;

  /**
   * Ids are consecutive and follow the alphabetical order of the layout names. The block split in
   * getDataBinder depends only on the number, so a renumbering must also move each case into the
   * switch method that matches its new block.
   */
  private static final int LAYOUT_ACTIVITYBLOCKEDUSERS = 2;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 3;

  private static final int LAYOUT_ACTIVITYCOMMENTS = 4;

  private static final int LAYOUT_ACTIVITYCROP = 5;

  private static final int LAYOUT_ACTIVITYDISCOVERFBADDFRIEND = 6;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 7;

  private static final int LAYOUT_ACTIVITYFILTER = 8;

  private static final int LAYOUT_ACTIVITYFORGOTPASS = 9;

  private static final int LAYOUT_ACTIVITYHOME = 10;

  private static final int LAYOUT_ACTIVITYHOOTDETAIL = 11;

  private static final int LAYOUT_ACTIVITYHOOTPLAYER = 12;

  private static final int LAYOUT_ACTIVITYLIKE = 13;

  private static final int LAYOUT_ACTIVITYLOGIN = 14;

  private static final int LAYOUT_ACTIVITYMAKEITPRIVATE = 15;

  private static final int LAYOUT_ACTIVITYOTHERUSERPROFILE = 16;

  private static final int LAYOUT_ACTIVITYPENDINGFOLLOWERREQUEST = 17;

  private static final int LAYOUT_ACTIVITYREGISTERFBLOGIN = 18;

  private static final int LAYOUT_ACTIVITYREGISTERFBFRIENDSLIST = 19;

  private static final int LAYOUT_ACTIVITYSETTINGNEW = 20;

  private static final int LAYOUT_ACTIVITYSIGNUP = 21;

  private static final int LAYOUT_ACTIVITYTERMSANDPRIVACY = 22;

  private static final int LAYOUT_ACTIVITYTUTORIAL = 23;

  private static final int LAYOUT_ACTIVITYUPDATEAPP = 24;

  private static final int LAYOUT_ACTIVITYUSERNAME = 25;

  private static final int LAYOUT_ACTIVITYVIDEOFULLSCREEN = 26;

  /**
   * The adapter_ layouts continue the same sequence after the activity_ layouts. Every number must
   * be unique, because a duplicate would give two switch cases the same label in one method and
   * stop compilation, or in different methods would send a layout to the wrong block.
   */
  private static final int LAYOUT_ADAPTERADDFRIENDS = 27;

  private static final int LAYOUT_ADAPTERALERTMESSAGES = 28;

  private static final int LAYOUT_ADAPTERALERTOPTION = 29;

  private static final int LAYOUT_ADAPTERAUDIO = 30;

  private static final int LAYOUT_ADAPTERBLOCKEDUSERS = 31;

  private static final int LAYOUT_ADAPTERCOMMENT = 32;

  private static final int LAYOUT_ADAPTERHOOT = 33;

  private static final int LAYOUT_ADAPTERLIKE = 34;

  private static final int LAYOUT_ADAPTERPENDINGFOLLOWERREQUEST = 35;

  private static final int LAYOUT_ADAPTERPENDINGHOOTERSREQUEST = 36;

  private static final int LAYOUT_ADAPTERSEARCHHOOT = 37;

  private static final int LAYOUT_ADAPTERSEARCHUSER = 38;

  private static final int LAYOUT_ADPTERFBFRIENDSLIST = 39;

  /**
   * Ids only need to be unique among these constants. They are never compared with R.layout
   * values, which live in a separate number space and are reached only through
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_BOTTOMMEDIACONTROLLER = 40;

  private static final int LAYOUT_CONTENTEDITPROFILE = 41;

  private static final int LAYOUT_CONTENTOTHERUSERPROFILE = 42;

  private static final int LAYOUT_CONTENTPROFILE = 43;

  private static final int LAYOUT_CONTENTVIDEOFULLSCREEN = 44;

  private static final int LAYOUT_CUSTOMPROFILETAB = 45;

  private static final int LAYOUT_DIALOGALERTOPTION = 46;

  private static final int LAYOUT_DIALOGEDITCOMMENT = 47;

  private static final int LAYOUT_DIALOGEDITHOOTDETAIL = 48;

  /**
   * 49 still falls in block 0, since (49 - 1) / 50 = 0, so its case sits in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTADDHOOT = 49;

  /**
   * 50 is the highest id in block 0. (50 - 1) / 50 = 49 / 50 = 0, so LAYOUT_FRAGMENTALERT is the
   * last case of internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTALERT = 50;

  /**
   * 51 is the first id of block 1. (51 - 1) / 50 = 1, so this layout and every one after it is
   * handled in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTCAMERA = 51;

  private static final int LAYOUT_FRAGMENTCOMPRESSVIDEO = 52;

  private static final int LAYOUT_FRAGMENTDISCOVER = 53;

  private static final int LAYOUT_FRAGMENTDISCOVERUSERHOOTS = 54;

  private static final int LAYOUT_FRAGMENTFILTERHOOT = 55;

  private static final int LAYOUT_FRAGMENTHOOT = 56;

  private static final int LAYOUT_FRAGMENTITEMLISTDIALOG = 57;

  private static final int LAYOUT_FRAGMENTNEWHOOTS = 58;

  private static final int LAYOUT_FRAGMENTOTHERPROFILEHOOTERS = 59;

  private static final int LAYOUT_FRAGMENTOTHERPROFILEHOOTS = 60;

  private static final int LAYOUT_FRAGMENTPROFILEFOLLOWERS = 61;

  private static final int LAYOUT_FRAGMENTPROFILEFRIENDS = 62;

  private static final int LAYOUT_FRAGMENTPROFILEMYHOOTS = 63;

  private static final int LAYOUT_FRAGMENTSAVEHOOTSTEPS = 64;

  private static final int LAYOUT_FRAGMENTTRIM = 65;

  private static final int LAYOUT_FRAGMENTVIEWPAGERHOOTPLAY = 66;

  /**
   * The hoot_, item_ and layout_ groups keep counting upward inside block 1, which covers ids 51
   * through 100 and holds 37 layouts here.
   */
  private static final int LAYOUT_HOOTDETAILITEM = 67;

  private static final int LAYOUT_HOOTSFRAME = 68;

  private static final int LAYOUT_ITEMDISCOVERHOOTS = 69;

  private static final int LAYOUT_ITEMDISCOVERUSER = 70;

  private static final int LAYOUT_ITEMFILTERFRAME = 71;

  private static final int LAYOUT_ITEMMAKEPRIVATEUSER = 72;

  private static final int LAYOUT_ITEMPROFILEMYHOOTS = 73;

  private static final int LAYOUT_LAYOUTLOADING = 74;

  private static final int LAYOUT_LAYOUTSETTINGACCOUNT = 75;

  private static final int LAYOUT_LAYOUTSETTINGINVITE = 76;

  private static final int LAYOUT_LAYOUTSETTINGNOTIFICATION = 77;

  private static final int LAYOUT_LAYOUTSETTINGOTHERS = 78;

  private static final int LAYOUT_PLAYERTOOLBAR = 79;

  private static final int LAYOUT_POPUPCOMMENTOPTION = 80;

  private static final int LAYOUT_POPUPHOOTDETAIL = 81;

  private static final int LAYOUT_POPUPPHOTOPICKER = 82;

  private static final int LAYOUT_POPUPPHOTOVIDEOPICKER = 83;

  private static final int LAYOUT_PROFILECAMERAFRAGMENT = 84;

  private static final int LAYOUT_RATINGDIALOG = 85;

  private static final int LAYOUT_SEARCHVIEW = 86;

  /**
   * 87 is the highest id and matches the 87 used as the initial capacity of both lookup tables.
   * (87 - 1) / 50 = 1, so it is still in block 1. A layout numbered 101 or above would give block
   * 2, and getDataBinder has no case for that.
   */
  private static final int LAYOUT_TABCUSTOMICON = 87;

  /**
   * Key is an R.layout resource id and value is the internal id declared above. It is read by both
   * getDataBinder overloads. The capacity of 87 is only a starting size and lets the array hold
   * every entry without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(87);

  static {
    // Runs once when the class is initialised, before any method can read the table. Each layout
    // that can be bound must appear here exactly once. An R.layout id missing from this block
    // makes getDataBinder return null without looking at the view's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.actionbar_layout, LAYOUT_ACTIONBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.activity_blocked_users, LAYOUT_ACTIVITYBLOCKEDUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.activity_comments, LAYOUT_ACTIVITYCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.activity_crop, LAYOUT_ACTIVITYCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.activity_discover_fbadd_friend, LAYOUT_ACTIVITYDISCOVERFBADDFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.activity_filter, LAYOUT_ACTIVITYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.activity_forgot_pass, LAYOUT_ACTIVITYFORGOTPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.activity_hoot_detail, LAYOUT_ACTIVITYHOOTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.activity_hoot_player, LAYOUT_ACTIVITYHOOTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.activity_like, LAYOUT_ACTIVITYLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.activity_make_it_private, LAYOUT_ACTIVITYMAKEITPRIVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.activity_other_user_profile, LAYOUT_ACTIVITYOTHERUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.activity_pending_follower_request, LAYOUT_ACTIVITYPENDINGFOLLOWERREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.activity_register_fb_login, LAYOUT_ACTIVITYREGISTERFBLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.activity_register_fbfriends_list, LAYOUT_ACTIVITYREGISTERFBFRIENDSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.activity_setting_new, LAYOUT_ACTIVITYSETTINGNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.activity_terms_and_privacy, LAYOUT_ACTIVITYTERMSANDPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.activity_tutorial, LAYOUT_ACTIVITYTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.activity_update_app, LAYOUT_ACTIVITYUPDATEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.activity_username, LAYOUT_ACTIVITYUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.activity_video_full_screen, LAYOUT_ACTIVITYVIDEOFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.adapter_add_friends, LAYOUT_ADAPTERADDFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.adapter_alert_messages, LAYOUT_ADAPTERALERTMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.adapter_alert_option, LAYOUT_ADAPTERALERTOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.adapter_audio, LAYOUT_ADAPTERAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.adapter_blocked_users, LAYOUT_ADAPTERBLOCKEDUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.adapter_comment, LAYOUT_ADAPTERCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.adapter_hoot, LAYOUT_ADAPTERHOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.adapter_like, LAYOUT_ADAPTERLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.adapter_pending_follower_request, LAYOUT_ADAPTERPENDINGFOLLOWERREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.adapter_pending_hooters_request, LAYOUT_ADAPTERPENDINGHOOTERSREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.adapter_search_hoot, LAYOUT_ADAPTERSEARCHHOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.adapter_search_user, LAYOUT_ADAPTERSEARCHUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.adpter_fb_friends_list, LAYOUT_ADPTERFBFRIENDSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.bottom_media_controller, LAYOUT_BOTTOMMEDIACONTROLLER);
    // Entries are put in the same order as the constant numbering. SparseIntArray keeps its keys
    // sorted whatever the insertion order, so the order only aids reading.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.content_edit_profile, LAYOUT_CONTENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.content_other_user_profile, LAYOUT_CONTENTOTHERUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.content_profile, LAYOUT_CONTENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.content_video_full_screen, LAYOUT_CONTENTVIDEOFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.custom_profile_tab, LAYOUT_CUSTOMPROFILETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.dialog_alert_option, LAYOUT_DIALOGALERTOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.dialog_edit_comment, LAYOUT_DIALOGEDITCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.dialog_edit_hoot_detail, LAYOUT_DIALOGEDITHOOTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.fragment_add_hoot, LAYOUT_FRAGMENTADDHOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.fragment_alert, LAYOUT_FRAGMENTALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.fragment_camera, LAYOUT_FRAGMENTCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.fragment_compress_video, LAYOUT_FRAGMENTCOMPRESSVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.fragment_discover, LAYOUT_FRAGMENTDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.fragment_discover_user_hoots, LAYOUT_FRAGMENTDISCOVERUSERHOOTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.fragment_filter_hoot, LAYOUT_FRAGMENTFILTERHOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.fragment_hoot, LAYOUT_FRAGMENTHOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.fragment_item_list_dialog, LAYOUT_FRAGMENTITEMLISTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.fragment_new_hoots, LAYOUT_FRAGMENTNEWHOOTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.fragment_other_profile_hooters, LAYOUT_FRAGMENTOTHERPROFILEHOOTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.fragment_other_profile_hoots, LAYOUT_FRAGMENTOTHERPROFILEHOOTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.fragment_profile_followers, LAYOUT_FRAGMENTPROFILEFOLLOWERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.fragment_profile_friends, LAYOUT_FRAGMENTPROFILEFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.fragment_profile_my_hoots, LAYOUT_FRAGMENTPROFILEMYHOOTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.fragment_save_hoot_steps, LAYOUT_FRAGMENTSAVEHOOTSTEPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.fragment_trim, LAYOUT_FRAGMENTTRIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.fragment_viewpager_hoot_play, LAYOUT_FRAGMENTVIEWPAGERHOOTPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.hoot_detail_item, LAYOUT_HOOTDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.hoots_frame, LAYOUT_HOOTSFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.item_discover_hoots, LAYOUT_ITEMDISCOVERHOOTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.item_discover_user, LAYOUT_ITEMDISCOVERUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.item_filter_frame, LAYOUT_ITEMFILTERFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.item_make_private_user, LAYOUT_ITEMMAKEPRIVATEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.item_profile_my_hoots, LAYOUT_ITEMPROFILEMYHOOTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.layout_loading, LAYOUT_LAYOUTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.layout_setting_account, LAYOUT_LAYOUTSETTINGACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.layout_setting_invite, LAYOUT_LAYOUTSETTINGINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.layout_setting_notification, LAYOUT_LAYOUTSETTINGNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.layout_setting_others, LAYOUT_LAYOUTSETTINGOTHERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.player_tool_bar, LAYOUT_PLAYERTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.popup_comment_option, LAYOUT_POPUPCOMMENTOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.popup_hoot_detail, LAYOUT_POPUPHOOTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.popup_photo_picker, LAYOUT_POPUPPHOTOPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.popup_photo_video_picker, LAYOUT_POPUPPHOTOVIDEOPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.profile_camera_fragment, LAYOUT_PROFILECAMERAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.rating_dialog, LAYOUT_RATINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.search_view, LAYOUT_SEARCHVIEW);
    // Last entry, which pairs the highest internal id, 87, with its layout. Putting the same
    // R.layout id twice would keep only the later value, because SparseIntArray.put replaces an
    // existing key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlarel.hoot.R.layout.tab_custom_icon, LAYOUT_TABCUSTOMICON);
  }

  /**
   * Builds bindings for internal ids 1 to 50. Each case compares the tag with the one string
   * expected for that layout and constructs the matching binding class with the given component
   * and view. A wrong tag throws IllegalArgumentException, and an id outside this block matches no
   * case and gives null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Switches on the internal id, not the R.layout id, because the internal ids are small
    // constants that can be case labels.
    switch(internalId) {
      // Example path: a view inflated from actionbar_layout has internal id 1. getDataBinder
      // routes it here because (1 - 1) / 50 = 0, and the tag must equal
      // "layout/actionbar_layout_0".
      case  LAYOUT_ACTIONBARLAYOUT: {
        // The comparison is called on the string literal and not on the tag. tag is an Object, and
        // String.equals returns false for anything that is not an equal String, so a tag of
        // another type ends in the exception below rather than a cast error.
        if ("layout/actionbar_layout_0".equals(tag)) {
          // Only reached when the tag matches. The binding is built over the given view and
          // component, and the caller receives it as a ViewDataBinding.
          return new ActionbarLayoutBindingImpl(component, view);
        }
        // A matched layout id with a wrong tag is an error, not a null result. The message names
        // the expected layout and shows the received tag, which helps to find a view inflated from
        // one layout but bound as another.
        throw new IllegalArgumentException("The tag for actionbar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLOCKEDUSERS: {
        if ("layout/activity_blocked_users_0".equals(tag)) {
          return new ActivityBlockedUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blocked_users is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
        if ("layout/activity_change_password_0".equals(tag)) {
          return new ActivityChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMENTS: {
        if ("layout/activity_comments_0".equals(tag)) {
          return new ActivityCommentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comments is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCROP: {
        if ("layout/activity_crop_0".equals(tag)) {
          return new ActivityCropBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_crop is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDISCOVERFBADDFRIEND: {
        if ("layout/activity_discover_fbadd_friend_0".equals(tag)) {
          return new ActivityDiscoverFbaddFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_discover_fbadd_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITPROFILE: {
        if ("layout/activity_edit_profile_0".equals(tag)) {
          return new ActivityEditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILTER: {
        if ("layout/activity_filter_0".equals(tag)) {
          return new ActivityFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGOTPASS: {
        if ("layout/activity_forgot_pass_0".equals(tag)) {
          return new ActivityForgotPassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot_pass is invalid. Received: " + tag);
      }
      // Same check-then-construct pattern as every other case. The tag string here must stay
      // identical to the "layout/activity_home_0" key in InnerLayoutIdLookup, or getLayoutId and
      // getDataBinder would disagree about this layout.
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOOTDETAIL: {
        if ("layout/activity_hoot_detail_0".equals(tag)) {
          return new ActivityHootDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hoot_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOOTPLAYER: {
        if ("layout/activity_hoot_player_0".equals(tag)) {
          return new ActivityHootPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hoot_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIKE: {
        if ("layout/activity_like_0".equals(tag)) {
          return new ActivityLikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_like is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAKEITPRIVATE: {
        if ("layout/activity_make_it_private_0".equals(tag)) {
          return new ActivityMakeItPrivateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_make_it_private is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOTHERUSERPROFILE: {
        if ("layout/activity_other_user_profile_0".equals(tag)) {
          return new ActivityOtherUserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_other_user_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPENDINGFOLLOWERREQUEST: {
        if ("layout/activity_pending_follower_request_0".equals(tag)) {
          return new ActivityPendingFollowerRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pending_follower_request is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTERFBLOGIN: {
        if ("layout/activity_register_fb_login_0".equals(tag)) {
          return new ActivityRegisterFbLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_fb_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTERFBFRIENDSLIST: {
        if ("layout/activity_register_fbfriends_list_0".equals(tag)) {
          return new ActivityRegisterFbfriendsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_fbfriends_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGNEW: {
        if ("layout/activity_setting_new_0".equals(tag)) {
          return new ActivitySettingNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNUP: {
        if ("layout/activity_sign_up_0".equals(tag)) {
          return new ActivitySignUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTERMSANDPRIVACY: {
        if ("layout/activity_terms_and_privacy_0".equals(tag)) {
          return new ActivityTermsAndPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_terms_and_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTUTORIAL: {
        if ("layout/activity_tutorial_0".equals(tag)) {
          return new ActivityTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATEAPP: {
        if ("layout/activity_update_app_0".equals(tag)) {
          return new ActivityUpdateAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERNAME: {
        if ("layout/activity_username_0".equals(tag)) {
          return new ActivityUsernameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_username is invalid. Received: " + tag);
      }
      // The expected tag always has the form "layout/" plus the layout name plus "_0". Each case
      // accepts only that one string, so a view whose tag carries any other suffix is rejected
      // here.
      case  LAYOUT_ACTIVITYVIDEOFULLSCREEN: {
        if ("layout/activity_video_full_screen_0".equals(tag)) {
          return new ActivityVideoFullScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_full_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERADDFRIENDS: {
        if ("layout/adapter_add_friends_0".equals(tag)) {
          return new AdapterAddFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_add_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERALERTMESSAGES: {
        if ("layout/adapter_alert_messages_0".equals(tag)) {
          return new AdapterAlertMessagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_alert_messages is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERALERTOPTION: {
        if ("layout/adapter_alert_option_0".equals(tag)) {
          return new AdapterAlertOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_alert_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERAUDIO: {
        if ("layout/adapter_audio_0".equals(tag)) {
          return new AdapterAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERBLOCKEDUSERS: {
        if ("layout/adapter_blocked_users_0".equals(tag)) {
          return new AdapterBlockedUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_blocked_users is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCOMMENT: {
        if ("layout/adapter_comment_0".equals(tag)) {
          return new AdapterCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERHOOT: {
        if ("layout/adapter_hoot_0".equals(tag)) {
          return new AdapterHootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_hoot is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERLIKE: {
        if ("layout/adapter_like_0".equals(tag)) {
          return new AdapterLikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_like is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERPENDINGFOLLOWERREQUEST: {
        if ("layout/adapter_pending_follower_request_0".equals(tag)) {
          return new AdapterPendingFollowerRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_pending_follower_request is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERPENDINGHOOTERSREQUEST: {
        if ("layout/adapter_pending_hooters_request_0".equals(tag)) {
          return new AdapterPendingHootersRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_pending_hooters_request is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSEARCHHOOT: {
        if ("layout/adapter_search_hoot_0".equals(tag)) {
          return new AdapterSearchHootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_search_hoot is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSEARCHUSER: {
        if ("layout/adapter_search_user_0".equals(tag)) {
          return new AdapterSearchUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_search_user is invalid. Received: " + tag);
      }
      // The tag and layout name are spelled exactly as the resource is named. The string must
      // match that name character for character, because the check is a plain equals.
      case  LAYOUT_ADPTERFBFRIENDSLIST: {
        if ("layout/adpter_fb_friends_list_0".equals(tag)) {
          return new AdpterFbFriendsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adpter_fb_friends_list is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMMEDIACONTROLLER: {
        if ("layout/bottom_media_controller_0".equals(tag)) {
          return new BottomMediaControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_media_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTEDITPROFILE: {
        if ("layout/content_edit_profile_0".equals(tag)) {
          return new ContentEditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTOTHERUSERPROFILE: {
        if ("layout/content_other_user_profile_0".equals(tag)) {
          return new ContentOtherUserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_other_user_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPROFILE: {
        if ("layout/content_profile_0".equals(tag)) {
          return new ContentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTVIDEOFULLSCREEN: {
        if ("layout/content_video_full_screen_0".equals(tag)) {
          return new ContentVideoFullScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_video_full_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMPROFILETAB: {
        if ("layout/custom_profile_tab_0".equals(tag)) {
          return new CustomProfileTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_profile_tab is invalid. Received: " + tag);
      }
      // Dialog layouts follow the same path as activities and fragments. Whether this mapper can
      // bind them depends only on the internal id and the tag.
      case  LAYOUT_DIALOGALERTOPTION: {
        if ("layout/dialog_alert_option_0".equals(tag)) {
          return new DialogAlertOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_alert_option is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITCOMMENT: {
        if ("layout/dialog_edit_comment_0".equals(tag)) {
          return new DialogEditCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITHOOTDETAIL: {
        if ("layout/dialog_edit_hoot_detail_0".equals(tag)) {
          return new DialogEditHootDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_hoot_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDHOOT: {
        if ("layout/fragment_add_hoot_0".equals(tag)) {
          return new FragmentAddHootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_hoot is invalid. Received: " + tag);
      }
      // Last case of block 0, for internal id 50. Any id from 51 up that reaches this method falls
      // out of the switch to the null below.
      case  LAYOUT_FRAGMENTALERT: {
        if ("layout/fragment_alert_0".equals(tag)) {
          return new FragmentAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_alert is invalid. Received: " + tag);
      }
    }
    // Reached only when no case matches. getDataBinder sends only ids 1 to 50 here, so in practice
    // this runs only if a constant in that range has no case.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 100, of which 51 to 87 are in use. It works the same
   * way as internalGetViewDataBinding0. The cases are split across two methods by the (id - 1) /
   * 50 rule in getDataBinder, which sends each id to exactly one of them.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Ids from block 0 never arrive here, because getDataBinder has already chosen the method by
    // block. If one did, it would match no case and return null.
    switch(internalId) {
      // First case of block 1. The internal id is 51, and (51 - 1) / 50 = 1, so this layout is
      // looked up here and not in internalGetViewDataBinding0.
      case  LAYOUT_FRAGMENTCAMERA: {
        if ("layout/fragment_camera_0".equals(tag)) {
          return new FragmentCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPRESSVIDEO: {
        if ("layout/fragment_compress_video_0".equals(tag)) {
          return new FragmentCompressVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_compress_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCOVER: {
        if ("layout/fragment_discover_0".equals(tag)) {
          return new FragmentDiscoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCOVERUSERHOOTS: {
        if ("layout/fragment_discover_user_hoots_0".equals(tag)) {
          return new FragmentDiscoverUserHootsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discover_user_hoots is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFILTERHOOT: {
        if ("layout/fragment_filter_hoot_0".equals(tag)) {
          return new FragmentFilterHootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter_hoot is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOOT: {
        if ("layout/fragment_hoot_0".equals(tag)) {
          return new FragmentHootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hoot is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTITEMLISTDIALOG: {
        if ("layout/fragment_item_list_dialog_0".equals(tag)) {
          return new FragmentItemListDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_item_list_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWHOOTS: {
        if ("layout/fragment_new_hoots_0".equals(tag)) {
          return new FragmentNewHootsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_hoots is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOTHERPROFILEHOOTERS: {
        if ("layout/fragment_other_profile_hooters_0".equals(tag)) {
          return new FragmentOtherProfileHootersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_other_profile_hooters is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOTHERPROFILEHOOTS: {
        if ("layout/fragment_other_profile_hoots_0".equals(tag)) {
          return new FragmentOtherProfileHootsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_other_profile_hoots is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEFOLLOWERS: {
        if ("layout/fragment_profile_followers_0".equals(tag)) {
          return new FragmentProfileFollowersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_followers is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEFRIENDS: {
        if ("layout/fragment_profile_friends_0".equals(tag)) {
          return new FragmentProfileFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEMYHOOTS: {
        if ("layout/fragment_profile_my_hoots_0".equals(tag)) {
          return new FragmentProfileMyHootsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_my_hoots is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSAVEHOOTSTEPS: {
        if ("layout/fragment_save_hoot_steps_0".equals(tag)) {
          return new FragmentSaveHootStepsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_save_hoot_steps is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRIM: {
        if ("layout/fragment_trim_0".equals(tag)) {
          return new FragmentTrimBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trim is invalid. Received: " + tag);
      }
      // A miss on the tag throws instead of trying other layouts. A view is checked only against
      // the layout its R.layout id names.
      case  LAYOUT_FRAGMENTVIEWPAGERHOOTPLAY: {
        if ("layout/fragment_viewpager_hoot_play_0".equals(tag)) {
          return new FragmentViewpagerHootPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_viewpager_hoot_play is invalid. Received: " + tag);
      }
      case  LAYOUT_HOOTDETAILITEM: {
        if ("layout/hoot_detail_item_0".equals(tag)) {
          return new HootDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hoot_detail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOOTSFRAME: {
        if ("layout/hoots_frame_0".equals(tag)) {
          return new HootsFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hoots_frame is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDISCOVERHOOTS: {
        if ("layout/item_discover_hoots_0".equals(tag)) {
          return new ItemDiscoverHootsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_hoots is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDISCOVERUSER: {
        if ("layout/item_discover_user_0".equals(tag)) {
          return new ItemDiscoverUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILTERFRAME: {
        if ("layout/item_filter_frame_0".equals(tag)) {
          return new ItemFilterFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_frame is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAKEPRIVATEUSER: {
        if ("layout/item_make_private_user_0".equals(tag)) {
          return new ItemMakePrivateUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_make_private_user is invalid. Received: " + tag);
      }
      // Item layouts used for list rows follow the same rule. Each inflated row needs the matching
      // tag on its root view, or this case throws for that row.
      case  LAYOUT_ITEMPROFILEMYHOOTS: {
        if ("layout/item_profile_my_hoots_0".equals(tag)) {
          return new ItemProfileMyHootsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_my_hoots is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOADING: {
        if ("layout/layout_loading_0".equals(tag)) {
          return new LayoutLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSETTINGACCOUNT: {
        if ("layout/layout_setting_account_0".equals(tag)) {
          return new LayoutSettingAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_setting_account is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSETTINGINVITE: {
        if ("layout/layout_setting_invite_0".equals(tag)) {
          return new LayoutSettingInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_setting_invite is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSETTINGNOTIFICATION: {
        if ("layout/layout_setting_notification_0".equals(tag)) {
          return new LayoutSettingNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_setting_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSETTINGOTHERS: {
        if ("layout/layout_setting_others_0".equals(tag)) {
          return new LayoutSettingOthersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_setting_others is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYERTOOLBAR: {
        if ("layout/player_tool_bar_0".equals(tag)) {
          return new PlayerToolBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for player_tool_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPCOMMENTOPTION: {
        if ("layout/popup_comment_option_0".equals(tag)) {
          return new PopupCommentOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_comment_option is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPHOOTDETAIL: {
        if ("layout/popup_hoot_detail_0".equals(tag)) {
          return new PopupHootDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_hoot_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPPHOTOPICKER: {
        if ("layout/popup_photo_picker_0".equals(tag)) {
          return new PopupPhotoPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_photo_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPPHOTOVIDEOPICKER: {
        if ("layout/popup_photo_video_picker_0".equals(tag)) {
          return new PopupPhotoVideoPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_photo_video_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILECAMERAFRAGMENT: {
        if ("layout/profile_camera_fragment_0".equals(tag)) {
          return new ProfileCameraFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_camera_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_RATINGDIALOG: {
        if ("layout/rating_dialog_0".equals(tag)) {
          return new RatingDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rating_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHVIEW: {
        if ("layout/search_view_0".equals(tag)) {
          return new SearchViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_view is invalid. Received: " + tag);
      }
      // Last case, for internal id 87. A new layout numbered 88 to 100 would get its case added to
      // this method after this one.
      case  LAYOUT_TABCUSTOMICON: {
        if ("layout/tab_custom_icon_0".equals(tag)) {
          return new TabCustomIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_custom_icon is invalid. Received: " + tag);
      }
    }
    // Same fall-through result as in block 0. An id from 51 to 100 without a case in this switch
    // ends here as null.
    return null;
  }

  /**
   * Binds one root view. The R.layout id is turned into an internal id. A layout not in the table
   * gives 0 and returns null at once. A known layout requires a non-null tag on the view and is
   * then sent to the switch method for its block of 50.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an unknown key, and 0 is the "no such layout" value that the
    // numbering starting at 1 keeps free.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts go on to read the tag. For an unknown layout the view is not touched at
    // all, and the method returns null at the end.
    if(internalId > 0) {
      // The tag is read from the root view only. Tags on child views are not checked here.
      Object tag = view.getTag();
      // A known layout with no tag cannot be matched to any case, so it fails here with an
      // unchecked RuntimeException rather than reaching a switch and throwing
      // IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Picks the block by integer division. Ids 1 to 50 give 0 and ids 51 to 100 give 1, for
      // example (50 - 1) / 50 = 0 and (87 - 1) / 50 = 1. The subtraction keeps 50 in block 0;
      // without it, 50 / 50 = 1 would send id 50 to the wrong method.
      switch((internalId - 1) / 50) {
        case 0: {
          // Block 0 covers internal ids 1 to 50. The result, or the exception for a bad tag, is
          // passed straight back to the caller.
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          // Block 1 covers internal ids 51 to 100, of which 87 is the highest in use.
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Reached for an unknown layout, or for a block number with no case here, which would need an
    // internal id above 100.
    return null;
  }

  /**
   * Form of getDataBinder that is given several root views. A null or empty array returns null at
   * once. A known layout requires the first view to carry a tag, and a missing tag throws a
   * RuntimeException. Every path that does not throw returns null, and no binding is built.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checks for null before reading length, so a null array returns null instead of throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same 0-for-unknown rule as the single-view form.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view in the array is checked for a tag. The other views are not read.
      Object tag = views[0].getTag();
      // Same message and exception type as the single-view form, so callers see the same failure
      // for a missing tag in both.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Result for every input that gets past the tag check.
    return null;
  }

  /**
   * Reverse lookup from a root view tag string to its R.layout id. Returns 0 for a null or unknown
   * tag, and 0 can never be a real resource id. Example: "layout/fragment_trim_0" gives
   * R.layout.fragment_trim, while "layout/fragment_trim_1" is not a key and gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before touching InnerLayoutIdLookup, so a null tag never causes that nested class
    // and its map to be initialised.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys initialises the nested class under the
    // language's class initialisation rules. The 87-entry map is therefore built on the first
    // getLayoutId call with a non-null tag, and not when the mapper loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null from HashMap.get, which is mapped to 0. Unboxing a null Integer
    // would otherwise throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name for a binding variable id. SparseArray.get returns null for an id it does not
   * hold, and that null is passed on unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The only key held is 0, so every other id, including negative ones, returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers the framework should also consult. The list holds one entry, a new
   * mapper from the base adapters package of the data binding library, and a new list and mapper
   * are created on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single entry added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Named in full because this class has the same simple name, DataBinderMapperImpl, so an
    // import would clash with the class being declared.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding variable names. As a nested class its static map is only built when
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity is 2, but only one entry is put below. SparseArray grows if more entries
     * are added.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is named "_all", so convertBrIdToString(0) returns "_all" and every other id gives
      // null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-layout map used by getLayoutId. Keeping it in a nested class delays the
   * building of its 87 entries until the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Key is the root view tag string and value is its R.layout id, the inverse of the tag checks
     * in the switch methods. Every key must equal the string the matching case accepts, or a tag
     * that getLayoutId resolves could still be rejected by getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(87);

    static {
      // Entries follow the same alphabetical order as the internal ids. HashMap does not keep
      // insertion order, so the order here does not affect lookups.
      sKeys.put("layout/actionbar_layout_0", com.lanlarel.hoot.R.layout.actionbar_layout);
      sKeys.put("layout/activity_blocked_users_0", com.lanlarel.hoot.R.layout.activity_blocked_users);
      sKeys.put("layout/activity_change_password_0", com.lanlarel.hoot.R.layout.activity_change_password);
      sKeys.put("layout/activity_comments_0", com.lanlarel.hoot.R.layout.activity_comments);
      sKeys.put("layout/activity_crop_0", com.lanlarel.hoot.R.layout.activity_crop);
      sKeys.put("layout/activity_discover_fbadd_friend_0", com.lanlarel.hoot.R.layout.activity_discover_fbadd_friend);
      sKeys.put("layout/activity_edit_profile_0", com.lanlarel.hoot.R.layout.activity_edit_profile);
      sKeys.put("layout/activity_filter_0", com.lanlarel.hoot.R.layout.activity_filter);
      sKeys.put("layout/activity_forgot_pass_0", com.lanlarel.hoot.R.layout.activity_forgot_pass);
      sKeys.put("layout/activity_home_0", com.lanlarel.hoot.R.layout.activity_home);
      sKeys.put("layout/activity_hoot_detail_0", com.lanlarel.hoot.R.layout.activity_hoot_detail);
      sKeys.put("layout/activity_hoot_player_0", com.lanlarel.hoot.R.layout.activity_hoot_player);
      sKeys.put("layout/activity_like_0", com.lanlarel.hoot.R.layout.activity_like);
      sKeys.put("layout/activity_login_0", com.lanlarel.hoot.R.layout.activity_login);
      sKeys.put("layout/activity_make_it_private_0", com.lanlarel.hoot.R.layout.activity_make_it_private);
      sKeys.put("layout/activity_other_user_profile_0", com.lanlarel.hoot.R.layout.activity_other_user_profile);
      sKeys.put("layout/activity_pending_follower_request_0", com.lanlarel.hoot.R.layout.activity_pending_follower_request);
      sKeys.put("layout/activity_register_fb_login_0", com.lanlarel.hoot.R.layout.activity_register_fb_login);
      sKeys.put("layout/activity_register_fbfriends_list_0", com.lanlarel.hoot.R.layout.activity_register_fbfriends_list);
      sKeys.put("layout/activity_setting_new_0", com.lanlarel.hoot.R.layout.activity_setting_new);
      sKeys.put("layout/activity_sign_up_0", com.lanlarel.hoot.R.layout.activity_sign_up);
      sKeys.put("layout/activity_terms_and_privacy_0", com.lanlarel.hoot.R.layout.activity_terms_and_privacy);
      sKeys.put("layout/activity_tutorial_0", com.lanlarel.hoot.R.layout.activity_tutorial);
      sKeys.put("layout/activity_update_app_0", com.lanlarel.hoot.R.layout.activity_update_app);
      sKeys.put("layout/activity_username_0", com.lanlarel.hoot.R.layout.activity_username);
      sKeys.put("layout/activity_video_full_screen_0", com.lanlarel.hoot.R.layout.activity_video_full_screen);
      sKeys.put("layout/adapter_add_friends_0", com.lanlarel.hoot.R.layout.adapter_add_friends);
      sKeys.put("layout/adapter_alert_messages_0", com.lanlarel.hoot.R.layout.adapter_alert_messages);
      sKeys.put("layout/adapter_alert_option_0", com.lanlarel.hoot.R.layout.adapter_alert_option);
      sKeys.put("layout/adapter_audio_0", com.lanlarel.hoot.R.layout.adapter_audio);
      sKeys.put("layout/adapter_blocked_users_0", com.lanlarel.hoot.R.layout.adapter_blocked_users);
      sKeys.put("layout/adapter_comment_0", com.lanlarel.hoot.R.layout.adapter_comment);
      // A duplicate key would silently replace the earlier value, because HashMap.put overwrites
      // an existing key. Each tag string must therefore appear only once.
      sKeys.put("layout/adapter_hoot_0", com.lanlarel.hoot.R.layout.adapter_hoot);
      sKeys.put("layout/adapter_like_0", com.lanlarel.hoot.R.layout.adapter_like);
      sKeys.put("layout/adapter_pending_follower_request_0", com.lanlarel.hoot.R.layout.adapter_pending_follower_request);
      sKeys.put("layout/adapter_pending_hooters_request_0", com.lanlarel.hoot.R.layout.adapter_pending_hooters_request);
      sKeys.put("layout/adapter_search_hoot_0", com.lanlarel.hoot.R.layout.adapter_search_hoot);
      sKeys.put("layout/adapter_search_user_0", com.lanlarel.hoot.R.layout.adapter_search_user);
      sKeys.put("layout/adpter_fb_friends_list_0", com.lanlarel.hoot.R.layout.adpter_fb_friends_list);
      sKeys.put("layout/bottom_media_controller_0", com.lanlarel.hoot.R.layout.bottom_media_controller);
      sKeys.put("layout/content_edit_profile_0", com.lanlarel.hoot.R.layout.content_edit_profile);
      sKeys.put("layout/content_other_user_profile_0", com.lanlarel.hoot.R.layout.content_other_user_profile);
      sKeys.put("layout/content_profile_0", com.lanlarel.hoot.R.layout.content_profile);
      sKeys.put("layout/content_video_full_screen_0", com.lanlarel.hoot.R.layout.content_video_full_screen);
      sKeys.put("layout/custom_profile_tab_0", com.lanlarel.hoot.R.layout.custom_profile_tab);
      sKeys.put("layout/dialog_alert_option_0", com.lanlarel.hoot.R.layout.dialog_alert_option);
      sKeys.put("layout/dialog_edit_comment_0", com.lanlarel.hoot.R.layout.dialog_edit_comment);
      sKeys.put("layout/dialog_edit_hoot_detail_0", com.lanlarel.hoot.R.layout.dialog_edit_hoot_detail);
      sKeys.put("layout/fragment_add_hoot_0", com.lanlarel.hoot.R.layout.fragment_add_hoot);
      sKeys.put("layout/fragment_alert_0", com.lanlarel.hoot.R.layout.fragment_alert);
      sKeys.put("layout/fragment_camera_0", com.lanlarel.hoot.R.layout.fragment_camera);
      sKeys.put("layout/fragment_compress_video_0", com.lanlarel.hoot.R.layout.fragment_compress_video);
      sKeys.put("layout/fragment_discover_0", com.lanlarel.hoot.R.layout.fragment_discover);
      sKeys.put("layout/fragment_discover_user_hoots_0", com.lanlarel.hoot.R.layout.fragment_discover_user_hoots);
      sKeys.put("layout/fragment_filter_hoot_0", com.lanlarel.hoot.R.layout.fragment_filter_hoot);
      sKeys.put("layout/fragment_hoot_0", com.lanlarel.hoot.R.layout.fragment_hoot);
      sKeys.put("layout/fragment_item_list_dialog_0", com.lanlarel.hoot.R.layout.fragment_item_list_dialog);
      sKeys.put("layout/fragment_new_hoots_0", com.lanlarel.hoot.R.layout.fragment_new_hoots);
      sKeys.put("layout/fragment_other_profile_hooters_0", com.lanlarel.hoot.R.layout.fragment_other_profile_hooters);
      sKeys.put("layout/fragment_other_profile_hoots_0", com.lanlarel.hoot.R.layout.fragment_other_profile_hoots);
      sKeys.put("layout/fragment_profile_followers_0", com.lanlarel.hoot.R.layout.fragment_profile_followers);
      sKeys.put("layout/fragment_profile_friends_0", com.lanlarel.hoot.R.layout.fragment_profile_friends);
      sKeys.put("layout/fragment_profile_my_hoots_0", com.lanlarel.hoot.R.layout.fragment_profile_my_hoots);
      sKeys.put("layout/fragment_save_hoot_steps_0", com.lanlarel.hoot.R.layout.fragment_save_hoot_steps);
      sKeys.put("layout/fragment_trim_0", com.lanlarel.hoot.R.layout.fragment_trim);
      sKeys.put("layout/fragment_viewpager_hoot_play_0", com.lanlarel.hoot.R.layout.fragment_viewpager_hoot_play);
      sKeys.put("layout/hoot_detail_item_0", com.lanlarel.hoot.R.layout.hoot_detail_item);
      sKeys.put("layout/hoots_frame_0", com.lanlarel.hoot.R.layout.hoots_frame);
      sKeys.put("layout/item_discover_hoots_0", com.lanlarel.hoot.R.layout.item_discover_hoots);
      sKeys.put("layout/item_discover_user_0", com.lanlarel.hoot.R.layout.item_discover_user);
      sKeys.put("layout/item_filter_frame_0", com.lanlarel.hoot.R.layout.item_filter_frame);
      sKeys.put("layout/item_make_private_user_0", com.lanlarel.hoot.R.layout.item_make_private_user);
      sKeys.put("layout/item_profile_my_hoots_0", com.lanlarel.hoot.R.layout.item_profile_my_hoots);
      sKeys.put("layout/layout_loading_0", com.lanlarel.hoot.R.layout.layout_loading);
      sKeys.put("layout/layout_setting_account_0", com.lanlarel.hoot.R.layout.layout_setting_account);
      sKeys.put("layout/layout_setting_invite_0", com.lanlarel.hoot.R.layout.layout_setting_invite);
      sKeys.put("layout/layout_setting_notification_0", com.lanlarel.hoot.R.layout.layout_setting_notification);
      sKeys.put("layout/layout_setting_others_0", com.lanlarel.hoot.R.layout.layout_setting_others);
      sKeys.put("layout/player_tool_bar_0", com.lanlarel.hoot.R.layout.player_tool_bar);
      sKeys.put("layout/popup_comment_option_0", com.lanlarel.hoot.R.layout.popup_comment_option);
      sKeys.put("layout/popup_hoot_detail_0", com.lanlarel.hoot.R.layout.popup_hoot_detail);
      sKeys.put("layout/popup_photo_picker_0", com.lanlarel.hoot.R.layout.popup_photo_picker);
      sKeys.put("layout/popup_photo_video_picker_0", com.lanlarel.hoot.R.layout.popup_photo_video_picker);
      sKeys.put("layout/profile_camera_fragment_0", com.lanlarel.hoot.R.layout.profile_camera_fragment);
      sKeys.put("layout/rating_dialog_0", com.lanlarel.hoot.R.layout.rating_dialog);
      sKeys.put("layout/search_view_0", com.lanlarel.hoot.R.layout.search_view);
      // Last of the 87 entries, one per internal id declared above. Its tag matches the string
      // accepted by the LAYOUT_TABCUSTOMICON case in internalGetViewDataBinding1.
      sKeys.put("layout/tab_custom_icon_0", com.lanlarel.hoot.R.layout.tab_custom_icon);
    }
  }
}
