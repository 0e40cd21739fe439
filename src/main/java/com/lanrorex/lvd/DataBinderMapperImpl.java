/*
 * Turns a layout resource id and the root view inflated from it into the matching binding object,
 * and answers the reverse lookups that DataBinderMapper declares. A static SparseIntArray first
 * folds each R.layout id into a dense local number from 1 to 167. getDataBinder switches on that
 * number, checks that the root view's tag is the exact string expected for the layout, and
 * constructs the binding with the given component. getLayoutId runs the same tag strings the other
 * way through InnerLayoutIdLookup, convertBrIdToString reads InnerBrLookup, and
 * collectDependencies returns six further mappers. Every table is filled in a static initializer,
 * so it is complete before any method can read it.
 */
package com.lanrorex.lvd;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrorex.lvd.databinding.ActivityClassifyBindingImpl;
import com.lanrorex.lvd.databinding.ActivityComicBindingImpl;
import com.lanrorex.lvd.databinding.ActivityComicDetailsBindingImpl;
import com.lanrorex.lvd.databinding.ActivityComicListBindingImpl;
import com.lanrorex.lvd.databinding.ActivityComicSearchBindingImpl;
import com.lanrorex.lvd.databinding.ActivityDetailsBindingImpl;
import com.lanrorex.lvd.databinding.ActivityDownBindingImpl;
import com.lanrorex.lvd.databinding.ActivityFeedListBindingImpl;
import com.lanrorex.lvd.databinding.ActivityFeedbackBindingImpl;
import com.lanrorex.lvd.databinding.ActivityFullBindingImpl;
import com.lanrorex.lvd.databinding.ActivityGameBindingImpl;
import com.lanrorex.lvd.databinding.ActivityGameWebBindingImpl;
import com.lanrorex.lvd.databinding.ActivityLiveBindingImpl;
import com.lanrorex.lvd.databinding.ActivityLocalBindingImpl;
import com.lanrorex.lvd.databinding.ActivityLoginBindingImpl;
import com.lanrorex.lvd.databinding.ActivityMainBindingImpl;
import com.lanrorex.lvd.databinding.ActivityMoreBindingImpl;
import com.lanrorex.lvd.databinding.ActivityNoticeBindingImpl;
import com.lanrorex.lvd.databinding.ActivityNovelBindingImpl;
import com.lanrorex.lvd.databinding.ActivityNovelListBindingImpl;
import com.lanrorex.lvd.databinding.ActivityPersonBindingImpl;
import com.lanrorex.lvd.databinding.ActivityPlayerBindingImpl;
import com.lanrorex.lvd.databinding.ActivityReadComicBindingImpl;
import com.lanrorex.lvd.databinding.ActivityReadNovelBindingImpl;
import com.lanrorex.lvd.databinding.ActivityRegisterBindingImpl;
import com.lanrorex.lvd.databinding.ActivitySearchBindingImpl;
import com.lanrorex.lvd.databinding.ActivitySearchBookBindingImpl;
import com.lanrorex.lvd.databinding.ActivitySettingBindingImpl;
import com.lanrorex.lvd.databinding.ActivityShareBindingImpl;
import com.lanrorex.lvd.databinding.ActivitySplashBindingImpl;
import com.lanrorex.lvd.databinding.ActivityTmainBindingImpl;
import com.lanrorex.lvd.databinding.ActivityTopicDetailsBindingImpl;
import com.lanrorex.lvd.databinding.ActivityVideoCastBindingImpl;
import com.lanrorex.lvd.databinding.ActivityVideoCollectBindingImpl;
import com.lanrorex.lvd.databinding.ActivityVideoRecordBindingImpl;
import com.lanrorex.lvd.databinding.ActivityWelfareBindingImpl;
import com.lanrorex.lvd.databinding.AdItemBindingImpl;
import com.lanrorex.lvd.databinding.BannerHomeBindingImpl;
import com.lanrorex.lvd.databinding.BinderLandItemBindingImpl;
import com.lanrorex.lvd.databinding.BinderRecommendItemBindingImpl;
import com.lanrorex.lvd.databinding.BinderVerLandItemBindingImpl;
import com.lanrorex.lvd.databinding.BinderVerticalItemBindingImpl;
import com.lanrorex.lvd.databinding.ChapterItemBindingImpl;
import com.lanrorex.lvd.databinding.ChapterPopupBindingImpl;
import com.lanrorex.lvd.databinding.ChapterPopupItemBindingImpl;
import com.lanrorex.lvd.databinding.ClassifyAreaItemBindingImpl;
import com.lanrorex.lvd.databinding.ClassifyContentItemBindingImpl;
import com.lanrorex.lvd.databinding.ClassifyItemBindingImpl;
import com.lanrorex.lvd.databinding.ClassifyLangItemBindingImpl;
import com.lanrorex.lvd.databinding.ClassifyRankItemBindingImpl;
import com.lanrorex.lvd.databinding.ClassifyTypeItemBindingImpl;
import com.lanrorex.lvd.databinding.ClassifyYearItemBindingImpl;
import com.lanrorex.lvd.databinding.ComicContentItemBindingImpl;
import com.lanrorex.lvd.databinding.ComicItemBindingImpl;
import com.lanrorex.lvd.databinding.CommentChildItemBindingImpl;
import com.lanrorex.lvd.databinding.CommentDialogBindingImpl;
import com.lanrorex.lvd.databinding.CommentFragmentBindingImpl;
import com.lanrorex.lvd.databinding.CommentHeadItemBindingImpl;
import com.lanrorex.lvd.databinding.DeatilsTitleItemBindingImpl;
import com.lanrorex.lvd.databinding.DetailsCommentItemBindingImpl;
import com.lanrorex.lvd.databinding.DetailsCommentTitleItemBindingImpl;
import com.lanrorex.lvd.databinding.DetailsSourceItemBindingImpl;
import com.lanrorex.lvd.databinding.DialogFeedbackBindingImpl;
import com.lanrorex.lvd.databinding.DialogPersonBindingImpl;
import com.lanrorex.lvd.databinding.DialogVipBindingImpl;
import com.lanrorex.lvd.databinding.DmColorItemBindingImpl;
import com.lanrorex.lvd.databinding.DmCommentItemBindingImpl;
import com.lanrorex.lvd.databinding.DownPathDialogBindingImpl;
import com.lanrorex.lvd.databinding.DownPathItemBindingImpl;
import com.lanrorex.lvd.databinding.DownloadingItemBindingImpl;
import com.lanrorex.lvd.databinding.FeedbackItemBindingImpl;
import com.lanrorex.lvd.databinding.FileTxtItemBindingImpl;
import com.lanrorex.lvd.databinding.FragmentClassifyBindingImpl;
import com.lanrorex.lvd.databinding.FragmentComicBindingImpl;
import com.lanrorex.lvd.databinding.FragmentCommentBindingImpl;
import com.lanrorex.lvd.databinding.FragmentFeedbackBindingImpl;
import com.lanrorex.lvd.databinding.FragmentFindBindingImpl;
import com.lanrorex.lvd.databinding.FragmentGameBindingImpl;
import com.lanrorex.lvd.databinding.FragmentHomeBindingImpl;
import com.lanrorex.lvd.databinding.FragmentMindBindingImpl;
import com.lanrorex.lvd.databinding.FragmentMineBindingImpl;
import com.lanrorex.lvd.databinding.FragmentNovelBindingImpl;
import com.lanrorex.lvd.databinding.FragmentPlayerBindingImpl;
import com.lanrorex.lvd.databinding.FragmentRankBindingImpl;
import com.lanrorex.lvd.databinding.FragmentRankChildBindingImpl;
import com.lanrorex.lvd.databinding.FragmentSchedulingBindingImpl;
import com.lanrorex.lvd.databinding.FragmentSchedulingChildBindingImpl;
import com.lanrorex.lvd.databinding.FragmentSearchBindingImpl;
import com.lanrorex.lvd.databinding.FragmentShareBindingImpl;
import com.lanrorex.lvd.databinding.FragmentShortBindingImpl;
import com.lanrorex.lvd.databinding.FragmentSponsorBindingImpl;
import com.lanrorex.lvd.databinding.FragmentSystemBindingImpl;
import com.lanrorex.lvd.databinding.FragmentTopicBindingImpl;
import com.lanrorex.lvd.databinding.FragmentTypeBindingImpl;
import com.lanrorex.lvd.databinding.GameItemBindingImpl;
import com.lanrorex.lvd.databinding.HeadLandItemBindingImpl;
import com.lanrorex.lvd.databinding.HomeBannerItemBindingImpl;
import com.lanrorex.lvd.databinding.HomeFooterLikeMoreItemBindingImpl;
import com.lanrorex.lvd.databinding.HomeHeaderBannerBindingImpl;
import com.lanrorex.lvd.databinding.HomeLikeMoreItemBindingImpl;
import com.lanrorex.lvd.databinding.HomeRecommendItemBindingImpl;
import com.lanrorex.lvd.databinding.IntroductionDialogBindingImpl;
import com.lanrorex.lvd.databinding.ItemFeedBindingImpl;
import com.lanrorex.lvd.databinding.ItemHistoryChildBindingImpl;
import com.lanrorex.lvd.databinding.ItemHotBindingImpl;
import com.lanrorex.lvd.databinding.ItemHotChildBindingImpl;
import com.lanrorex.lvd.databinding.ItemNestedCommentBindingImpl;
import com.lanrorex.lvd.databinding.LandItemBindingImpl;
import com.lanrorex.lvd.databinding.LikeMoreItemBindingImpl;
import com.lanrorex.lvd.databinding.LineItemBindingImpl;
import com.lanrorex.lvd.databinding.LiveBinderBindingImpl;
import com.lanrorex.lvd.databinding.LiveItemBindingImpl;
import com.lanrorex.lvd.databinding.MoreItemBindingImpl;
import com.lanrorex.lvd.databinding.MoreLikeItemBindingImpl;
import com.lanrorex.lvd.databinding.NgBannerItemBindingImpl;
import com.lanrorex.lvd.databinding.NgBinderBindingImpl;
import com.lanrorex.lvd.databinding.NgGridItemBindingImpl;
import com.lanrorex.lvd.databinding.NgLandItemBindingImpl;
import com.lanrorex.lvd.databinding.NoticeItemBindingImpl;
import com.lanrorex.lvd.databinding.NovelTitleItemBindingImpl;
import com.lanrorex.lvd.databinding.PlayCommentBinderBindingImpl;
import com.lanrorex.lvd.databinding.PlayCommentItemBindingImpl;
import com.lanrorex.lvd.databinding.PlayHotBinderBindingImpl;
import com.lanrorex.lvd.databinding.PlayHotItemBindingImpl;
import com.lanrorex.lvd.databinding.PlayLikeBinderBindingImpl;
import com.lanrorex.lvd.databinding.PlayLikeItemBindingImpl;
import com.lanrorex.lvd.databinding.PlaySeriesItemBindingImpl;
import com.lanrorex.lvd.databinding.PlaySourceBinderBindingImpl;
import com.lanrorex.lvd.databinding.PlaySourceItemBindingImpl;
import com.lanrorex.lvd.databinding.PopupAdTipBindingImpl;
import com.lanrorex.lvd.databinding.PopupCodeBindingImpl;
import com.lanrorex.lvd.databinding.PopupDownloadBindingImpl;
import com.lanrorex.lvd.databinding.PopupExitBindingImpl;
import com.lanrorex.lvd.databinding.PopupFeedbackBindingImpl;
import com.lanrorex.lvd.databinding.PopupNoticeBindingImpl;
import com.lanrorex.lvd.databinding.PopupRightSeriesBindingImpl;
import com.lanrorex.lvd.databinding.PopupRightSeriesItemBindingImpl;
import com.lanrorex.lvd.databinding.PopupRightSourceBindingImpl;
import com.lanrorex.lvd.databinding.PopupSendDmBindingImpl;
import com.lanrorex.lvd.databinding.PopupSourceBindingImpl;
import com.lanrorex.lvd.databinding.RandTagItemBindingImpl;
import com.lanrorex.lvd.databinding.RankItemBindingImpl;
import com.lanrorex.lvd.databinding.RankTagItemBindingImpl;
import com.lanrorex.lvd.databinding.RecordNcItemBindingImpl;
import com.lanrorex.lvd.databinding.RecordUserItemBindingImpl;
import com.lanrorex.lvd.databinding.ReplyCommentDialogBindingImpl;
import com.lanrorex.lvd.databinding.SearchContentItemBindingImpl;
import com.lanrorex.lvd.databinding.SearchHistoryDataItemBindingImpl;
import com.lanrorex.lvd.databinding.SearchHistoryTitleItemBindingImpl;
import com.lanrorex.lvd.databinding.SearchHotItemBindingImpl;
import com.lanrorex.lvd.databinding.SearchRecommendItemBindingImpl;
import com.lanrorex.lvd.databinding.SearchTipItemBindingImpl;
import com.lanrorex.lvd.databinding.SearchTitleItemBindingImpl;
import com.lanrorex.lvd.databinding.SelectPathDialogBindingImpl;
import com.lanrorex.lvd.databinding.SendDanmuDialogBindingImpl;
import com.lanrorex.lvd.databinding.SendFullDmDialogBindingImpl;
import com.lanrorex.lvd.databinding.SeriesItemBindingImpl;
import com.lanrorex.lvd.databinding.StatusBarHeightBindingImpl;
import com.lanrorex.lvd.databinding.TopicDetailsItemBindingImpl;
import com.lanrorex.lvd.databinding.TopicItemBindingImpl;
import com.lanrorex.lvd.databinding.UserGirdItemBindingImpl;
import com.lanrorex.lvd.databinding.VerLandItemBindingImpl;
import com.lanrorex.lvd.databinding.VerticalItemBindingImpl;
import com.lanrorex.lvd.databinding.VerticalLandItemBindingImpl;
import com.lanrorex.lvd.databinding.VerticalListItemBindingImpl;
import com.lanrorex.lvd.databinding.VideoCollectItemBindingImpl;
import com.lanrorex.lvd.databinding.VideoRecordItemBindingImpl;
import com.rnvgnqca.chj.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every field is static and final, and each getDataBinder call builds a
 * new binding. Adding a layout means changing four places together: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case with the tag literal, and the same literal in
 * InnerLayoutIdLookup. Leaving out the put or the case makes getDataBinder return null for that
 * layout, and leaving out the tag entry makes getLayoutId return 0 for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, never 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder reads 0 as "not one of these layouts". The values are compared only
   * inside this class, so they must be distinct and positive but carry no meaning outside it.
   */
  private static final int LAYOUT_ACTIVITYCLASSIFY = 1;

  private static final int LAYOUT_ACTIVITYCOMIC = 2;

  /**
   * activity_comic_details gets 3, next to activity_comic (2), activity_comic_list (4) and
   * activity_comic_search (5). They share a name prefix but are four separate layouts, each with
   * its own number, tag and binding class.
   */
  private static final int LAYOUT_ACTIVITYCOMICDETAILS = 3;

  private static final int LAYOUT_ACTIVITYCOMICLIST = 4;

  private static final int LAYOUT_ACTIVITYCOMICSEARCH = 5;

  private static final int LAYOUT_ACTIVITYDETAILS = 6;

  private static final int LAYOUT_ACTIVITYDOWN = 7;

  private static final int LAYOUT_ACTIVITYFEEDLIST = 8;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 9;

  private static final int LAYOUT_ACTIVITYFULL = 10;

  private static final int LAYOUT_ACTIVITYGAME = 11;

  private static final int LAYOUT_ACTIVITYGAMEWEB = 12;

  private static final int LAYOUT_ACTIVITYLIVE = 13;

  private static final int LAYOUT_ACTIVITYLOCAL = 14;

  private static final int LAYOUT_ACTIVITYLOGIN = 15;

  /**
   * activity_main is 16, while activity_tmain further down is 31. The two names differ only by a
   * leading letter, but they are unrelated entries in every table here.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 16;

  private static final int LAYOUT_ACTIVITYMORE = 17;

  private static final int LAYOUT_ACTIVITYNOTICE = 18;

  private static final int LAYOUT_ACTIVITYNOVEL = 19;

  private static final int LAYOUT_ACTIVITYNOVELLIST = 20;

  private static final int LAYOUT_ACTIVITYPERSON = 21;

  private static final int LAYOUT_ACTIVITYPLAYER = 22;

  private static final int LAYOUT_ACTIVITYREADCOMIC = 23;

  private static final int LAYOUT_ACTIVITYREADNOVEL = 24;

  private static final int LAYOUT_ACTIVITYREGISTER = 25;

  private static final int LAYOUT_ACTIVITYSEARCH = 26;

  private static final int LAYOUT_ACTIVITYSEARCHBOOK = 27;

  private static final int LAYOUT_ACTIVITYSETTING = 28;

  private static final int LAYOUT_ACTIVITYSHARE = 29;

  private static final int LAYOUT_ACTIVITYSPLASH = 30;

  private static final int LAYOUT_ACTIVITYTMAIN = 31;

  private static final int LAYOUT_ACTIVITYTOPICDETAILS = 32;

  private static final int LAYOUT_ACTIVITYVIDEOCAST = 33;

  private static final int LAYOUT_ACTIVITYVIDEOCOLLECT = 34;

  private static final int LAYOUT_ACTIVITYVIDEORECORD = 35;

  private static final int LAYOUT_ACTIVITYWELFARE = 36;

  /**
   * Numbering follows the alphabetical order of the layout names. The activity_ layouts fill 1 to
   * 36 and ad_item takes 37. Inserting a new name in that order shifts every later number, which
   * does no harm as long as the put and the case both use the constant rather than a literal.
   */
  private static final int LAYOUT_ADITEM = 37;

  private static final int LAYOUT_BANNERHOME = 38;

  private static final int LAYOUT_BINDERLANDITEM = 39;

  private static final int LAYOUT_BINDERRECOMMENDITEM = 40;

  private static final int LAYOUT_BINDERVERLANDITEM = 41;

  private static final int LAYOUT_BINDERVERTICALITEM = 42;

  private static final int LAYOUT_CHAPTERITEM = 43;

  private static final int LAYOUT_CHAPTERPOPUP = 44;

  private static final int LAYOUT_CHAPTERPOPUPITEM = 45;

  private static final int LAYOUT_CLASSIFYAREAITEM = 46;

  private static final int LAYOUT_CLASSIFYCONTENTITEM = 47;

  private static final int LAYOUT_CLASSIFYITEM = 48;

  private static final int LAYOUT_CLASSIFYLANGITEM = 49;

  private static final int LAYOUT_CLASSIFYRANKITEM = 50;

  private static final int LAYOUT_CLASSIFYTYPEITEM = 51;

  private static final int LAYOUT_CLASSIFYYEARITEM = 52;

  private static final int LAYOUT_COMICCONTENTITEM = 53;

  private static final int LAYOUT_COMICITEM = 54;

  private static final int LAYOUT_COMMENTCHILDITEM = 55;

  private static final int LAYOUT_COMMENTDIALOG = 56;

  private static final int LAYOUT_COMMENTFRAGMENT = 57;

  private static final int LAYOUT_COMMENTHEADITEM = 58;

  /**
   * Spelled exactly like the resource deatils_title_item. The constant, the tag literal, the
   * InnerLayoutIdLookup key and the binding class name all use that spelling, so changing only one
   * of them breaks the lookup for this layout.
   */
  private static final int LAYOUT_DEATILSTITLEITEM = 59;

  private static final int LAYOUT_DETAILSCOMMENTITEM = 60;

  private static final int LAYOUT_DETAILSCOMMENTTITLEITEM = 61;

  private static final int LAYOUT_DETAILSSOURCEITEM = 62;

  private static final int LAYOUT_DIALOGFEEDBACK = 63;

  private static final int LAYOUT_DIALOGPERSON = 64;

  private static final int LAYOUT_DIALOGVIP = 65;

  private static final int LAYOUT_DMCOLORITEM = 66;

  private static final int LAYOUT_DMCOMMENTITEM = 67;

  private static final int LAYOUT_DOWNPATHDIALOG = 68;

  private static final int LAYOUT_DOWNPATHITEM = 69;

  private static final int LAYOUT_DOWNLOADINGITEM = 70;

  private static final int LAYOUT_FEEDBACKITEM = 71;

  private static final int LAYOUT_FILETXTITEM = 72;

  private static final int LAYOUT_FRAGMENTCLASSIFY = 73;

  private static final int LAYOUT_FRAGMENTCOMIC = 74;

  private static final int LAYOUT_FRAGMENTCOMMENT = 75;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 76;

  private static final int LAYOUT_FRAGMENTFIND = 77;

  private static final int LAYOUT_FRAGMENTGAME = 78;

  private static final int LAYOUT_FRAGMENTHOME = 79;

  /**
   * fragment_mind (80) and fragment_mine (81) differ by one letter. If the put for one were given
   * the other's constant, the case would compare the view's tag with the other layout's literal
   * and throw IllegalArgumentException.
   */
  private static final int LAYOUT_FRAGMENTMIND = 80;

  private static final int LAYOUT_FRAGMENTMINE = 81;

  private static final int LAYOUT_FRAGMENTNOVEL = 82;

  private static final int LAYOUT_FRAGMENTPLAYER = 83;

  private static final int LAYOUT_FRAGMENTRANK = 84;

  private static final int LAYOUT_FRAGMENTRANKCHILD = 85;

  private static final int LAYOUT_FRAGMENTSCHEDULING = 86;

  private static final int LAYOUT_FRAGMENTSCHEDULINGCHILD = 87;

  private static final int LAYOUT_FRAGMENTSEARCH = 88;

  private static final int LAYOUT_FRAGMENTSHARE = 89;

  private static final int LAYOUT_FRAGMENTSHORT = 90;

  private static final int LAYOUT_FRAGMENTSPONSOR = 91;

  private static final int LAYOUT_FRAGMENTSYSTEM = 92;

  private static final int LAYOUT_FRAGMENTTOPIC = 93;

  private static final int LAYOUT_FRAGMENTTYPE = 94;

  private static final int LAYOUT_GAMEITEM = 95;

  private static final int LAYOUT_HEADLANDITEM = 96;

  private static final int LAYOUT_HOMEBANNERITEM = 97;

  private static final int LAYOUT_HOMEFOOTERLIKEMOREITEM = 98;

  private static final int LAYOUT_HOMEHEADERBANNER = 99;

  private static final int LAYOUT_HOMELIKEMOREITEM = 100;

  private static final int LAYOUT_HOMERECOMMENDITEM = 101;

  private static final int LAYOUT_INTRODUCTIONDIALOG = 102;

  private static final int LAYOUT_ITEMFEED = 103;

  private static final int LAYOUT_ITEMHISTORYCHILD = 104;

  private static final int LAYOUT_ITEMHOT = 105;

  private static final int LAYOUT_ITEMHOTCHILD = 106;

  private static final int LAYOUT_ITEMNESTEDCOMMENT = 107;

  /**
   * land_item (108), binder_land_item (39), head_land_item (96), ng_land_item (118) and
   * ver_land_item (162) are five distinct layouts. Each has its own number and its own tag, so
   * none can stand in for another.
   */
  private static final int LAYOUT_LANDITEM = 108;

  private static final int LAYOUT_LIKEMOREITEM = 109;

  private static final int LAYOUT_LINEITEM = 110;

  private static final int LAYOUT_LIVEBINDER = 111;

  private static final int LAYOUT_LIVEITEM = 112;

  private static final int LAYOUT_MOREITEM = 113;

  /**
   * more_like_item (114) and like_more_item (109) use the same words in reverse order and are
   * distinct layouts. So are home_like_more_item (100) and home_footer_like_more_item (98).
   */
  private static final int LAYOUT_MORELIKEITEM = 114;

  private static final int LAYOUT_NGBANNERITEM = 115;

  private static final int LAYOUT_NGBINDER = 116;

  private static final int LAYOUT_NGGRIDITEM = 117;

  private static final int LAYOUT_NGLANDITEM = 118;

  private static final int LAYOUT_NOTICEITEM = 119;

  private static final int LAYOUT_NOVELTITLEITEM = 120;

  /**
   * The play_ layouts pair a _binder with an _item for comment, hot, like and source, with
   * play_series_item at 127 among them, covering 121 to 129. Each half has its own number and
   * binding class.
   */
  private static final int LAYOUT_PLAYCOMMENTBINDER = 121;

  private static final int LAYOUT_PLAYCOMMENTITEM = 122;

  private static final int LAYOUT_PLAYHOTBINDER = 123;

  private static final int LAYOUT_PLAYHOTITEM = 124;

  private static final int LAYOUT_PLAYLIKEBINDER = 125;

  private static final int LAYOUT_PLAYLIKEITEM = 126;

  private static final int LAYOUT_PLAYSERIESITEM = 127;

  private static final int LAYOUT_PLAYSOURCEBINDER = 128;

  private static final int LAYOUT_PLAYSOURCEITEM = 129;

  private static final int LAYOUT_POPUPADTIP = 130;

  private static final int LAYOUT_POPUPCODE = 131;

  private static final int LAYOUT_POPUPDOWNLOAD = 132;

  private static final int LAYOUT_POPUPEXIT = 133;

  private static final int LAYOUT_POPUPFEEDBACK = 134;

  private static final int LAYOUT_POPUPNOTICE = 135;

  private static final int LAYOUT_POPUPRIGHTSERIES = 136;

  private static final int LAYOUT_POPUPRIGHTSERIESITEM = 137;

  private static final int LAYOUT_POPUPRIGHTSOURCE = 138;

  private static final int LAYOUT_POPUPSENDDM = 139;

  private static final int LAYOUT_POPUPSOURCE = 140;

  private static final int LAYOUT_RANDTAGITEM = 141;

  private static final int LAYOUT_RANKITEM = 142;

  private static final int LAYOUT_RANKTAGITEM = 143;

  private static final int LAYOUT_RECORDNCITEM = 144;

  private static final int LAYOUT_RECORDUSERITEM = 145;

  private static final int LAYOUT_REPLYCOMMENTDIALOG = 146;

  private static final int LAYOUT_SEARCHCONTENTITEM = 147;

  private static final int LAYOUT_SEARCHHISTORYDATAITEM = 148;

  private static final int LAYOUT_SEARCHHISTORYTITLEITEM = 149;

  private static final int LAYOUT_SEARCHHOTITEM = 150;

  private static final int LAYOUT_SEARCHRECOMMENDITEM = 151;

  private static final int LAYOUT_SEARCHTIPITEM = 152;

  private static final int LAYOUT_SEARCHTITLEITEM = 153;

  private static final int LAYOUT_SELECTPATHDIALOG = 154;

  private static final int LAYOUT_SENDDANMUDIALOG = 155;

  private static final int LAYOUT_SENDFULLDMDIALOG = 156;

  private static final int LAYOUT_SERIESITEM = 157;

  private static final int LAYOUT_STATUSBARHEIGHT = 158;

  private static final int LAYOUT_TOPICDETAILSITEM = 159;

  private static final int LAYOUT_TOPICITEM = 160;

  private static final int LAYOUT_USERGIRDITEM = 161;

  private static final int LAYOUT_VERLANDITEM = 162;

  private static final int LAYOUT_VERTICALITEM = 163;

  private static final int LAYOUT_VERTICALLANDITEM = 164;

  private static final int LAYOUT_VERTICALLISTITEM = 165;

  private static final int LAYOUT_VIDEOCOLLECTITEM = 166;

  /**
   * 167 is the last and largest local number and equals the count of layouts. It matches the
   * initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_VIDEORECORDITEM = 167;

  /**
   * Maps an R.layout id to its local number. The initial capacity 167 equals the number of puts
   * below, so the backing arrays need not grow while the class loads. Because get returns 0 for an
   * absent key, any id never put here leads getDataBinder to return null instead of throwing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(167);

  static {
    // Runs once when the class is loaded, before any method can read the table. The keys are
    // resource ids from the imported R class, so their integer values are set outside this file;
    // only the local number on the right is fixed here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_classify, LAYOUT_ACTIVITYCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comic, LAYOUT_ACTIVITYCOMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comic_details, LAYOUT_ACTIVITYCOMICDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comic_list, LAYOUT_ACTIVITYCOMICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comic_search, LAYOUT_ACTIVITYCOMICSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_details, LAYOUT_ACTIVITYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_down, LAYOUT_ACTIVITYDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_list, LAYOUT_ACTIVITYFEEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full, LAYOUT_ACTIVITYFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game, LAYOUT_ACTIVITYGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_web, LAYOUT_ACTIVITYGAMEWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live, LAYOUT_ACTIVITYLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_local, LAYOUT_ACTIVITYLOCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    // Example: R.layout.activity_main is stored with 16, so getDataBinder(component, view,
    // R.layout.activity_main) reaches the LAYOUT_ACTIVITYMAIN case and requires the tag
    // layout/activity_main_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more, LAYOUT_ACTIVITYMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice, LAYOUT_ACTIVITYNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_novel, LAYOUT_ACTIVITYNOVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_novel_list, LAYOUT_ACTIVITYNOVELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person, LAYOUT_ACTIVITYPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_player, LAYOUT_ACTIVITYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_read_comic, LAYOUT_ACTIVITYREADCOMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_read_novel, LAYOUT_ACTIVITYREADNOVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_book, LAYOUT_ACTIVITYSEARCHBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tmain, LAYOUT_ACTIVITYTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_details, LAYOUT_ACTIVITYTOPICDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_cast, LAYOUT_ACTIVITYVIDEOCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_collect, LAYOUT_ACTIVITYVIDEOCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_record, LAYOUT_ACTIVITYVIDEORECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welfare, LAYOUT_ACTIVITYWELFARE);
    // SparseIntArray keeps one value per key. If two puts used the same R.layout id, the later
    // local number would replace the earlier one, and only the later layout's case could ever be
    // reached for that id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_item, LAYOUT_ADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_home, LAYOUT_BANNERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_land_item, LAYOUT_BINDERLANDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_recommend_item, LAYOUT_BINDERRECOMMENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_ver_land_item, LAYOUT_BINDERVERLANDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_vertical_item, LAYOUT_BINDERVERTICALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapter_item, LAYOUT_CHAPTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapter_popup, LAYOUT_CHAPTERPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapter_popup_item, LAYOUT_CHAPTERPOPUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.classify_area_item, LAYOUT_CLASSIFYAREAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.classify_content_item, LAYOUT_CLASSIFYCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.classify_item, LAYOUT_CLASSIFYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.classify_lang_item, LAYOUT_CLASSIFYLANGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.classify_rank_item, LAYOUT_CLASSIFYRANKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.classify_type_item, LAYOUT_CLASSIFYTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.classify_year_item, LAYOUT_CLASSIFYYEARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comic_content_item, LAYOUT_COMICCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comic_item, LAYOUT_COMICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_child_item, LAYOUT_COMMENTCHILDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_dialog, LAYOUT_COMMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_fragment, LAYOUT_COMMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_head_item, LAYOUT_COMMENTHEADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deatils_title_item, LAYOUT_DEATILSTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.details_comment_item, LAYOUT_DETAILSCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.details_comment_title_item, LAYOUT_DETAILSCOMMENTTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.details_source_item, LAYOUT_DETAILSSOURCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_feedback, LAYOUT_DIALOGFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_person, LAYOUT_DIALOGPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip, LAYOUT_DIALOGVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dm_color_item, LAYOUT_DMCOLORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dm_comment_item, LAYOUT_DMCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.down_path_dialog, LAYOUT_DOWNPATHDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.down_path_item, LAYOUT_DOWNPATHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.downloading_item, LAYOUT_DOWNLOADINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_item, LAYOUT_FEEDBACKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_txt_item, LAYOUT_FILETXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_classify, LAYOUT_FRAGMENTCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comic, LAYOUT_FRAGMENTCOMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment, LAYOUT_FRAGMENTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find, LAYOUT_FRAGMENTFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game, LAYOUT_FRAGMENTGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mind, LAYOUT_FRAGMENTMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_novel, LAYOUT_FRAGMENTNOVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player, LAYOUT_FRAGMENTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank, LAYOUT_FRAGMENTRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank_child, LAYOUT_FRAGMENTRANKCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scheduling, LAYOUT_FRAGMENTSCHEDULING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scheduling_child, LAYOUT_FRAGMENTSCHEDULINGCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share, LAYOUT_FRAGMENTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_short, LAYOUT_FRAGMENTSHORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sponsor, LAYOUT_FRAGMENTSPONSOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_system, LAYOUT_FRAGMENTSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_topic, LAYOUT_FRAGMENTTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_type, LAYOUT_FRAGMENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_item, LAYOUT_GAMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_land_item, LAYOUT_HEADLANDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_banner_item, LAYOUT_HOMEBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_footer_like_more_item, LAYOUT_HOMEFOOTERLIKEMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_header_banner, LAYOUT_HOMEHEADERBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_like_more_item, LAYOUT_HOMELIKEMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recommend_item, LAYOUT_HOMERECOMMENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.introduction_dialog, LAYOUT_INTRODUCTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed, LAYOUT_ITEMFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_child, LAYOUT_ITEMHISTORYCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot, LAYOUT_ITEMHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_child, LAYOUT_ITEMHOTCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nested_comment, LAYOUT_ITEMNESTEDCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.land_item, LAYOUT_LANDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.like_more_item, LAYOUT_LIKEMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.line_item, LAYOUT_LINEITEM);
    // Each put stands alone. Leaving one out affects only that layout, whose getDataBinder call
    // then returns null while every other layout still binds.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_binder, LAYOUT_LIVEBINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item, LAYOUT_LIVEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_item, LAYOUT_MOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_like_item, LAYOUT_MORELIKEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ng_banner_item, LAYOUT_NGBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ng_binder, LAYOUT_NGBINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ng_grid_item, LAYOUT_NGGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ng_land_item, LAYOUT_NGLANDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notice_item, LAYOUT_NOTICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.novel_title_item, LAYOUT_NOVELTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_comment_binder, LAYOUT_PLAYCOMMENTBINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_comment_item, LAYOUT_PLAYCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_hot_binder, LAYOUT_PLAYHOTBINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_hot_item, LAYOUT_PLAYHOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_like_binder, LAYOUT_PLAYLIKEBINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_like_item, LAYOUT_PLAYLIKEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_series_item, LAYOUT_PLAYSERIESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_source_binder, LAYOUT_PLAYSOURCEBINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_source_item, LAYOUT_PLAYSOURCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_ad_tip, LAYOUT_POPUPADTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_code, LAYOUT_POPUPCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_download, LAYOUT_POPUPDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_exit, LAYOUT_POPUPEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_feedback, LAYOUT_POPUPFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_notice, LAYOUT_POPUPNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_right_series, LAYOUT_POPUPRIGHTSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_right_series_item, LAYOUT_POPUPRIGHTSERIESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_right_source, LAYOUT_POPUPRIGHTSOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_send_dm, LAYOUT_POPUPSENDDM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_source, LAYOUT_POPUPSOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rand_tag_item, LAYOUT_RANDTAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rank_item, LAYOUT_RANKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rank_tag_item, LAYOUT_RANKTAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.record_nc_item, LAYOUT_RECORDNCITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.record_user_item, LAYOUT_RECORDUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reply_comment_dialog, LAYOUT_REPLYCOMMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_content_item, LAYOUT_SEARCHCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_history_data_item, LAYOUT_SEARCHHISTORYDATAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_history_title_item, LAYOUT_SEARCHHISTORYTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_hot_item, LAYOUT_SEARCHHOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_recommend_item, LAYOUT_SEARCHRECOMMENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_tip_item, LAYOUT_SEARCHTIPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_title_item, LAYOUT_SEARCHTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_path_dialog, LAYOUT_SELECTPATHDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.send_danmu_dialog, LAYOUT_SENDDANMUDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.send_full_dm_dialog, LAYOUT_SENDFULLDMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.series_item, LAYOUT_SERIESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.status_bar_height, LAYOUT_STATUSBARHEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topic_details_item, LAYOUT_TOPICDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topic_item, LAYOUT_TOPICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_gird_item, LAYOUT_USERGIRDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ver_land_item, LAYOUT_VERLANDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vertical_item, LAYOUT_VERTICALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vertical_land_item, LAYOUT_VERTICALLANDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vertical_list_item, LAYOUT_VERTICALLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_collect_item, LAYOUT_VIDEOCOLLECTITEM);
    // Last entry, local number 167. After this block the table holds 167 keys, one for each case
    // in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_record_item, LAYOUT_VIDEORECORDITEM);
  }

  /**
   * Builds the binding for a single-root layout. Control goes from resource id to local number to
   * switch case, and the binding is constructed only after the view's tag matches the one expected
   * string. Every exit is a new binding, null for an id not in the table, or a thrown exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for any id that was never put in the table, so the lookup itself
    // never throws whatever int is passed.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The positive test separates the layouts listed here from everything else. For an unknown id
    // neither the view nor its tag is touched, so even a null view then returns null without an
    // exception.
    if(localizedLayoutId > 0) {
      // The root view's tag is read once and reused by whichever case runs. A null view with a
      // known layout id fails here with NullPointerException.
      final Object tag = view.getTag();
      // A missing tag is reported with a plain RuntimeException before the switch. No case needs
      // its own null check, and the IllegalArgumentException thrown by a case always carries a
      // non-null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one string literal through String.equals. That comparison
      // is false for any tag that is not a String, so a non-String tag is rejected with an
      // IllegalArgumentException that shows its toString. The tag must belong to the case chosen
      // by layoutId; a view tagged for a different layout is not redirected to that layout's case.
      switch(localizedLayoutId) {
        // Local number 1. A view tagged layout/activity_classify_0 yields a fresh
        // ActivityClassifyBindingImpl built from the given component and view. No binding is
        // cached, so two calls for the same view produce two separate objects.
        case  LAYOUT_ACTIVITYCLASSIFY: {
          if ("layout/activity_classify_0".equals(tag)) {
            return new ActivityClassifyBindingImpl(component, view);
          }
          // Reached when the tag is present but different, for example a view tagged
          // layout/activity_comic_0 passed with R.layout.activity_classify. The message repeats
          // the received tag so the mismatch shows in the stack trace, and nothing here catches
          // the exception.
          throw new IllegalArgumentException("The tag for activity_classify is invalid. Received: " + tag);
        }
        // equals compares the whole string, so layout/activity_comic_details_0 or
        // layout/activity_comic_list_0 never passes this check even though both begin with the
        // same characters as this literal.
        case  LAYOUT_ACTIVITYCOMIC: {
          if ("layout/activity_comic_0".equals(tag)) {
            return new ActivityComicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMICDETAILS: {
          if ("layout/activity_comic_details_0".equals(tag)) {
            return new ActivityComicDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comic_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMICLIST: {
          if ("layout/activity_comic_list_0".equals(tag)) {
            return new ActivityComicListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comic_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMICSEARCH: {
          if ("layout/activity_comic_search_0".equals(tag)) {
            return new ActivityComicSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comic_search is invalid. Received: " + tag);
        }
        // activity_details (6) is separate from activity_comic_details (3). A view tagged for
        // either one binds only when its own resource id is passed.
        case  LAYOUT_ACTIVITYDETAILS: {
          if ("layout/activity_details_0".equals(tag)) {
            return new ActivityDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWN: {
          if ("layout/activity_down_0".equals(tag)) {
            return new ActivityDownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_down is invalid. Received: " + tag);
        }
        // activity_feed_list (8) and activity_feedback (9) are adjacent. Their tags match as far
        // as layout/activity_feed and then differ, and the check needs the full string to match.
        case  LAYOUT_ACTIVITYFEEDLIST: {
          if ("layout/activity_feed_list_0".equals(tag)) {
            return new ActivityFeedListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULL: {
          if ("layout/activity_full_0".equals(tag)) {
            return new ActivityFullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_full is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAME: {
          if ("layout/activity_game_0".equals(tag)) {
            return new ActivityGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game is invalid. Received: " + tag);
        }
        // A view tagged layout/activity_game_0 passed with R.layout.activity_game_web throws here
        // rather than falling back to the activity_game case, because the switch has already
        // chosen this branch from the resource id.
        case  LAYOUT_ACTIVITYGAMEWEB: {
          if ("layout/activity_game_web_0".equals(tag)) {
            return new ActivityGameWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVE: {
          if ("layout/activity_live_0".equals(tag)) {
            return new ActivityLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCAL: {
          if ("layout/activity_local_0".equals(tag)) {
            return new ActivityLocalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_local is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Trace: R.layout.activity_main gives 16, which selects this case. The tag
        // layout/activity_main_0 gives a new ActivityMainBindingImpl, while a tag such as
        // Layout/activity_main_0 throws, since the comparison is exact and case sensitive.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMORE: {
          if ("layout/activity_more_0".equals(tag)) {
            return new ActivityMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTICE: {
          if ("layout/activity_notice_0".equals(tag)) {
            return new ActivityNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOVEL: {
          if ("layout/activity_novel_0".equals(tag)) {
            return new ActivityNovelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_novel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOVELLIST: {
          if ("layout/activity_novel_list_0".equals(tag)) {
            return new ActivityNovelListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_novel_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSON: {
          if ("layout/activity_person_0".equals(tag)) {
            return new ActivityPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_person is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYER: {
          if ("layout/activity_player_0".equals(tag)) {
            return new ActivityPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADCOMIC: {
          if ("layout/activity_read_comic_0".equals(tag)) {
            return new ActivityReadComicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_read_comic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADNOVEL: {
          if ("layout/activity_read_novel_0".equals(tag)) {
            return new ActivityReadNovelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_read_novel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHBOOK: {
          if ("layout/activity_search_book_0".equals(tag)) {
            return new ActivitySearchBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARE: {
          if ("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // activity_tmain (31) is not activity_main (16). The extra leading letter appears in the
        // resource name, the tag literal and the binding class alike.
        case  LAYOUT_ACTIVITYTMAIN: {
          if ("layout/activity_tmain_0".equals(tag)) {
            return new ActivityTmainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tmain is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPICDETAILS: {
          if ("layout/activity_topic_details_0".equals(tag)) {
            return new ActivityTopicDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCAST: {
          if ("layout/activity_video_cast_0".equals(tag)) {
            return new ActivityVideoCastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_cast is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCOLLECT: {
          if ("layout/activity_video_collect_0".equals(tag)) {
            return new ActivityVideoCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEORECORD: {
          if ("layout/activity_video_record_0".equals(tag)) {
            return new ActivityVideoRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_record is invalid. Received: " + tag);
        }
        // Last of the activity_ layouts at 36. Every branch in the switch has this same shape: one
        // literal, one constructor, one exception, with no fall-through between cases.
        case  LAYOUT_ACTIVITYWELFARE: {
          if ("layout/activity_welfare_0".equals(tag)) {
            return new ActivityWelfareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welfare is invalid. Received: " + tag);
        }
        // First layout outside the activity_ group, number 37. The resource name's underscores are
        // dropped in the constant and camel-cased in the binding class, but the tag literal keeps
        // them exactly as in the resource name.
        case  LAYOUT_ADITEM: {
          if ("layout/ad_item_0".equals(tag)) {
            return new AdItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERHOME: {
          if ("layout/banner_home_0".equals(tag)) {
            return new BannerHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_home is invalid. Received: " + tag);
        }
        // binder_land_item (39) is a separate layout from land_item (108). The binder_ prefix is
        // part of the tag, so a view tagged layout/land_item_0 cannot pass here.
        case  LAYOUT_BINDERLANDITEM: {
          if ("layout/binder_land_item_0".equals(tag)) {
            return new BinderLandItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for binder_land_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDERRECOMMENDITEM: {
          if ("layout/binder_recommend_item_0".equals(tag)) {
            return new BinderRecommendItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for binder_recommend_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDERVERLANDITEM: {
          if ("layout/binder_ver_land_item_0".equals(tag)) {
            return new BinderVerLandItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for binder_ver_land_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDERVERTICALITEM: {
          if ("layout/binder_vertical_item_0".equals(tag)) {
            return new BinderVerticalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for binder_vertical_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERITEM: {
          if ("layout/chapter_item_0".equals(tag)) {
            return new ChapterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapter_item is invalid. Received: " + tag);
        }
        // chapter_popup (44) and chapter_popup_item (45) are separate layouts. The _item suffix
        // sits before the _0 ending, so neither tag is a match for the other.
        case  LAYOUT_CHAPTERPOPUP: {
          if ("layout/chapter_popup_0".equals(tag)) {
            return new ChapterPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapter_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERPOPUPITEM: {
          if ("layout/chapter_popup_item_0".equals(tag)) {
            return new ChapterPopupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapter_popup_item is invalid. Received: " + tag);
        }
        // classify_area_item through classify_year_item take 46 to 52, one number per layout. Each
        // builds its own binding class and has its own tag literal.
        case  LAYOUT_CLASSIFYAREAITEM: {
          if ("layout/classify_area_item_0".equals(tag)) {
            return new ClassifyAreaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for classify_area_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CLASSIFYCONTENTITEM: {
          if ("layout/classify_content_item_0".equals(tag)) {
            return new ClassifyContentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for classify_content_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CLASSIFYITEM: {
          if ("layout/classify_item_0".equals(tag)) {
            return new ClassifyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for classify_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CLASSIFYLANGITEM: {
          if ("layout/classify_lang_item_0".equals(tag)) {
            return new ClassifyLangItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for classify_lang_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CLASSIFYRANKITEM: {
          if ("layout/classify_rank_item_0".equals(tag)) {
            return new ClassifyRankItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for classify_rank_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CLASSIFYTYPEITEM: {
          if ("layout/classify_type_item_0".equals(tag)) {
            return new ClassifyTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for classify_type_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CLASSIFYYEARITEM: {
          if ("layout/classify_year_item_0".equals(tag)) {
            return new ClassifyYearItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for classify_year_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMICCONTENTITEM: {
          if ("layout/comic_content_item_0".equals(tag)) {
            return new ComicContentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comic_content_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMICITEM: {
          if ("layout/comic_item_0".equals(tag)) {
            return new ComicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comic_item is invalid. Received: " + tag);
        }
        // comment_child_item (55), comment_dialog (56), comment_fragment (57) and
        // comment_head_item (58) sort together by name.
        case  LAYOUT_COMMENTCHILDITEM: {
          if ("layout/comment_child_item_0".equals(tag)) {
            return new CommentChildItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_child_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTDIALOG: {
          if ("layout/comment_dialog_0".equals(tag)) {
            return new CommentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_dialog is invalid. Received: " + tag);
        }
        // comment_fragment (57) and fragment_comment (75) use the same two words in opposite
        // order. They are distinct layouts with distinct numbers and tags.
        case  LAYOUT_COMMENTFRAGMENT: {
          if ("layout/comment_fragment_0".equals(tag)) {
            return new CommentFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTHEADITEM: {
          if ("layout/comment_head_item_0".equals(tag)) {
            return new CommentHeadItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_head_item is invalid. Received: " + tag);
        }
        // The literal keeps the deatils spelling of the resource. A literal spelled details would
        // make views of this layout, tagged with the resource's own spelling, fail with
        // IllegalArgumentException.
        case  LAYOUT_DEATILSTITLEITEM: {
          if ("layout/deatils_title_item_0".equals(tag)) {
            return new DeatilsTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for deatils_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILSCOMMENTITEM: {
          if ("layout/details_comment_item_0".equals(tag)) {
            return new DetailsCommentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for details_comment_item is invalid. Received: " + tag);
        }
        // details_comment_title_item (61) and details_comment_item (60) differ only by the word
        // title. The full-string comparison keeps them apart.
        case  LAYOUT_DETAILSCOMMENTTITLEITEM: {
          if ("layout/details_comment_title_item_0".equals(tag)) {
            return new DetailsCommentTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for details_comment_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILSSOURCEITEM: {
          if ("layout/details_source_item_0".equals(tag)) {
            return new DetailsSourceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for details_source_item is invalid. Received: " + tag);
        }
        // dialog_feedback (63) is one of five feedback layouts, together with activity_feedback
        // (9), feedback_item (71), fragment_feedback (76) and popup_feedback (134). Each needs its
        // own resource id and tag to bind.
        case  LAYOUT_DIALOGFEEDBACK: {
          if ("layout/dialog_feedback_0".equals(tag)) {
            return new DialogFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERSON: {
          if ("layout/dialog_person_0".equals(tag)) {
            return new DialogPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_person is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIP: {
          if ("layout/dialog_vip_0".equals(tag)) {
            return new DialogVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_DMCOLORITEM: {
          if ("layout/dm_color_item_0".equals(tag)) {
            return new DmColorItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dm_color_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DMCOMMENTITEM: {
          if ("layout/dm_comment_item_0".equals(tag)) {
            return new DmCommentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dm_comment_item is invalid. Received: " + tag);
        }
        // down_path_dialog (68) and down_path_item (69) are separate from select_path_dialog
        // (154), which has its own case further down.
        case  LAYOUT_DOWNPATHDIALOG: {
          if ("layout/down_path_dialog_0".equals(tag)) {
            return new DownPathDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for down_path_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNPATHITEM: {
          if ("layout/down_path_item_0".equals(tag)) {
            return new DownPathItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for down_path_item is invalid. Received: " + tag);
        }
        // downloading_item (70) is unrelated to popup_download (132) as far as this mapper is
        // concerned, even though the names overlap.
        case  LAYOUT_DOWNLOADINGITEM: {
          if ("layout/downloading_item_0".equals(tag)) {
            return new DownloadingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for downloading_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKITEM: {
          if ("layout/feedback_item_0".equals(tag)) {
            return new FeedbackItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FILETXTITEM: {
          if ("layout/file_txt_item_0".equals(tag)) {
            return new FileTxtItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_txt_item is invalid. Received: " + tag);
        }
        // The fragment_ layouts take 73 to 94. Each, like every other layout here, binds only when
        // its resource id and its exact tag arrive together.
        case  LAYOUT_FRAGMENTCLASSIFY: {
          if ("layout/fragment_classify_0".equals(tag)) {
            return new FragmentClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMIC: {
          if ("layout/fragment_comic_0".equals(tag)) {
            return new FragmentComicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENT: {
          if ("layout/fragment_comment_0".equals(tag)) {
            return new FragmentCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACK: {
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new FragmentFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIND: {
          if ("layout/fragment_find_0".equals(tag)) {
            return new FragmentFindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAME: {
          if ("layout/fragment_game_0".equals(tag)) {
            return new FragmentGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        // fragment_mind, local number 80. The next case handles fragment_mine at 81, and each
        // checks only its own literal.
        case  LAYOUT_FRAGMENTMIND: {
          if ("layout/fragment_mind_0".equals(tag)) {
            return new FragmentMindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mind is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOVEL: {
          if ("layout/fragment_novel_0".equals(tag)) {
            return new FragmentNovelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_novel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYER: {
          if ("layout/fragment_player_0".equals(tag)) {
            return new FragmentPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANK: {
          if ("layout/fragment_rank_0".equals(tag)) {
            return new FragmentRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rank is invalid. Received: " + tag);
        }
        // fragment_rank_child (85) is a different layout from fragment_rank (84). The _child part
        // comes before _0 in the tag, so the two never match each other.
        case  LAYOUT_FRAGMENTRANKCHILD: {
          if ("layout/fragment_rank_child_0".equals(tag)) {
            return new FragmentRankChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rank_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULING: {
          if ("layout/fragment_scheduling_0".equals(tag)) {
            return new FragmentSchedulingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scheduling is invalid. Received: " + tag);
        }
        // fragment_scheduling_child (87) follows the same pattern as fragment_rank_child: a parent
        // layout at 86 and a child layout at 87, each bound separately.
        case  LAYOUT_FRAGMENTSCHEDULINGCHILD: {
          if ("layout/fragment_scheduling_child_0".equals(tag)) {
            return new FragmentSchedulingChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scheduling_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARE: {
          if ("layout/fragment_share_0".equals(tag)) {
            return new FragmentShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHORT: {
          if ("layout/fragment_short_0".equals(tag)) {
            return new FragmentShortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_short is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPONSOR: {
          if ("layout/fragment_sponsor_0".equals(tag)) {
            return new FragmentSponsorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sponsor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSYSTEM: {
          if ("layout/fragment_system_0".equals(tag)) {
            return new FragmentSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_system is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOPIC: {
          if ("layout/fragment_topic_0".equals(tag)) {
            return new FragmentTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTYPE: {
          if ("layout/fragment_type_0".equals(tag)) {
            return new FragmentTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_type is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEITEM: {
          if ("layout/game_item_0".equals(tag)) {
            return new GameItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADLANDITEM: {
          if ("layout/head_land_item_0".equals(tag)) {
            return new HeadLandItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for head_land_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEBANNERITEM: {
          if ("layout/home_banner_item_0".equals(tag)) {
            return new HomeBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_banner_item is invalid. Received: " + tag);
        }
        // home_footer_like_more_item is 98, while home_like_more_item is 100. The footer variant
        // has its own binding class, HomeFooterLikeMoreItemBindingImpl.
        case  LAYOUT_HOMEFOOTERLIKEMOREITEM: {
          if ("layout/home_footer_like_more_item_0".equals(tag)) {
            return new HomeFooterLikeMoreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_footer_like_more_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHEADERBANNER: {
          if ("layout/home_header_banner_0".equals(tag)) {
            return new HomeHeaderBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_header_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELIKEMOREITEM: {
          if ("layout/home_like_more_item_0".equals(tag)) {
            return new HomeLikeMoreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_like_more_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMERECOMMENDITEM: {
          if ("layout/home_recommend_item_0".equals(tag)) {
            return new HomeRecommendItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_recommend_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INTRODUCTIONDIALOG: {
          if ("layout/introduction_dialog_0".equals(tag)) {
            return new IntroductionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for introduction_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEED: {
          if ("layout/item_feed_0".equals(tag)) {
            return new ItemFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed is invalid. Received: " + tag);
        }
        // item_history_child (104) and the item_hot group next to it (105 and 106) are independent
        // entries.
        case  LAYOUT_ITEMHISTORYCHILD: {
          if ("layout/item_history_child_0".equals(tag)) {
            return new ItemHistoryChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOT: {
          if ("layout/item_hot_0".equals(tag)) {
            return new ItemHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot is invalid. Received: " + tag);
        }
        // item_hot_child (106) differs from item_hot (105) only by the _child suffix. A view
        // tagged layout/item_hot_0 passed with R.layout.item_hot_child throws here.
        case  LAYOUT_ITEMHOTCHILD: {
          if ("layout/item_hot_child_0".equals(tag)) {
            return new ItemHotChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNESTEDCOMMENT: {
          if ("layout/item_nested_comment_0".equals(tag)) {
            return new ItemNestedCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nested_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_LANDITEM: {
          if ("layout/land_item_0".equals(tag)) {
            return new LandItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for land_item is invalid. Received: " + tag);
        }
        // like_more_item (109) is the plainest of the four like/more names. The others are
        // more_like_item (114), home_like_more_item (100) and home_footer_like_more_item (98).
        case  LAYOUT_LIKEMOREITEM: {
          if ("layout/like_more_item_0".equals(tag)) {
            return new LikeMoreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for like_more_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LINEITEM: {
          if ("layout/line_item_0".equals(tag)) {
            return new LineItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for line_item is invalid. Received: " + tag);
        }
        // live_binder (111) and live_item (112) follow the _binder/_item pairing seen in the play_
        // layouts, each with its own binding class.
        case  LAYOUT_LIVEBINDER: {
          if ("layout/live_binder_0".equals(tag)) {
            return new LiveBinderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_binder is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEITEM: {
          if ("layout/live_item_0".equals(tag)) {
            return new LiveItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MOREITEM: {
          if ("layout/more_item_0".equals(tag)) {
            return new MoreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MORELIKEITEM: {
          if ("layout/more_like_item_0".equals(tag)) {
            return new MoreLikeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_like_item is invalid. Received: " + tag);
        }
        // The ng_ layouts take 115 to 118, and their names are kept as they stand in the resource,
        // constant and class names.
        case  LAYOUT_NGBANNERITEM: {
          if ("layout/ng_banner_item_0".equals(tag)) {
            return new NgBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ng_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NGBINDER: {
          if ("layout/ng_binder_0".equals(tag)) {
            return new NgBinderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ng_binder is invalid. Received: " + tag);
        }
        case  LAYOUT_NGGRIDITEM: {
          if ("layout/ng_grid_item_0".equals(tag)) {
            return new NgGridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ng_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NGLANDITEM: {
          if ("layout/ng_land_item_0".equals(tag)) {
            return new NgLandItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ng_land_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTICEITEM: {
          if ("layout/notice_item_0".equals(tag)) {
            return new NoticeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notice_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOVELTITLEITEM: {
          if ("layout/novel_title_item_0".equals(tag)) {
            return new NovelTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for novel_title_item is invalid. Received: " + tag);
        }
        // play_comment_binder (121) and play_comment_item (122) form the first play_ pair. The
        // binder half builds PlayCommentBinderBindingImpl and the item half
        // PlayCommentItemBindingImpl.
        case  LAYOUT_PLAYCOMMENTBINDER: {
          if ("layout/play_comment_binder_0".equals(tag)) {
            return new PlayCommentBinderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for play_comment_binder is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYCOMMENTITEM: {
          if ("layout/play_comment_item_0".equals(tag)) {
            return new PlayCommentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for play_comment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYHOTBINDER: {
          if ("layout/play_hot_binder_0".equals(tag)) {
            return new PlayHotBinderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for play_hot_binder is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYHOTITEM: {
          if ("layout/play_hot_item_0".equals(tag)) {
            return new PlayHotItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for play_hot_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYLIKEBINDER: {
          if ("layout/play_like_binder_0".equals(tag)) {
            return new PlayLikeBinderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for play_like_binder is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYLIKEITEM: {
          if ("layout/play_like_item_0".equals(tag)) {
            return new PlayLikeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for play_like_item is invalid. Received: " + tag);
        }
        // play_series_item (127) has no _binder partner among these layouts.
        // popup_right_series_item (137) and series_item (157) are separate layouts with their own
        // cases.
        case  LAYOUT_PLAYSERIESITEM: {
          if ("layout/play_series_item_0".equals(tag)) {
            return new PlaySeriesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for play_series_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYSOURCEBINDER: {
          if ("layout/play_source_binder_0".equals(tag)) {
            return new PlaySourceBinderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for play_source_binder is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYSOURCEITEM: {
          if ("layout/play_source_item_0".equals(tag)) {
            return new PlaySourceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for play_source_item is invalid. Received: " + tag);
        }
        // The popup_ layouts take 130 to 140. The tag for popup_ad_tip ends in _tip_0, and equals
        // needs every character to match.
        case  LAYOUT_POPUPADTIP: {
          if ("layout/popup_ad_tip_0".equals(tag)) {
            return new PopupAdTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_ad_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPCODE: {
          if ("layout/popup_code_0".equals(tag)) {
            return new PopupCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_code is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPDOWNLOAD: {
          if ("layout/popup_download_0".equals(tag)) {
            return new PopupDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_download is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPEXIT: {
          if ("layout/popup_exit_0".equals(tag)) {
            return new PopupExitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_exit is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPFEEDBACK: {
          if ("layout/popup_feedback_0".equals(tag)) {
            return new PopupFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPNOTICE: {
          if ("layout/popup_notice_0".equals(tag)) {
            return new PopupNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_notice is invalid. Received: " + tag);
        }
        // popup_right_series (136) and popup_right_series_item (137) are a parent layout and its
        // item layout, bound separately.
        case  LAYOUT_POPUPRIGHTSERIES: {
          if ("layout/popup_right_series_0".equals(tag)) {
            return new PopupRightSeriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_right_series is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPRIGHTSERIESITEM: {
          if ("layout/popup_right_series_item_0".equals(tag)) {
            return new PopupRightSeriesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_right_series_item is invalid. Received: " + tag);
        }
        // popup_right_source (138) and popup_source (140) are distinct; the right_ part appears in
        // both the resource name and the tag.
        case  LAYOUT_POPUPRIGHTSOURCE: {
          if ("layout/popup_right_source_0".equals(tag)) {
            return new PopupRightSourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_right_source is invalid. Received: " + tag);
        }
        // popup_send_dm (139) is separate from send_danmu_dialog (155) and send_full_dm_dialog
        // (156), which have their own cases.
        case  LAYOUT_POPUPSENDDM: {
          if ("layout/popup_send_dm_0".equals(tag)) {
            return new PopupSendDmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_send_dm is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSOURCE: {
          if ("layout/popup_source_0".equals(tag)) {
            return new PopupSourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_source is invalid. Received: " + tag);
        }
        // rand_tag_item (141) and rank_tag_item (143) differ by one letter. Each tag literal keeps
        // its own spelling, so swapping them breaks both layouts.
        case  LAYOUT_RANDTAGITEM: {
          if ("layout/rand_tag_item_0".equals(tag)) {
            return new RandTagItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rand_tag_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RANKITEM: {
          if ("layout/rank_item_0".equals(tag)) {
            return new RankItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rank_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RANKTAGITEM: {
          if ("layout/rank_tag_item_0".equals(tag)) {
            return new RankTagItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rank_tag_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECORDNCITEM: {
          if ("layout/record_nc_item_0".equals(tag)) {
            return new RecordNcItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for record_nc_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECORDUSERITEM: {
          if ("layout/record_user_item_0".equals(tag)) {
            return new RecordUserItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for record_user_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REPLYCOMMENTDIALOG: {
          if ("layout/reply_comment_dialog_0".equals(tag)) {
            return new ReplyCommentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reply_comment_dialog is invalid. Received: " + tag);
        }
        // The search_ layouts take 147 to 153. Among them, search_history_data_item (148) and
        // search_history_title_item (149) share the search_history_ prefix.
        case  LAYOUT_SEARCHCONTENTITEM: {
          if ("layout/search_content_item_0".equals(tag)) {
            return new SearchContentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_content_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHHISTORYDATAITEM: {
          if ("layout/search_history_data_item_0".equals(tag)) {
            return new SearchHistoryDataItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_history_data_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHHISTORYTITLEITEM: {
          if ("layout/search_history_title_item_0".equals(tag)) {
            return new SearchHistoryTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_history_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHHOTITEM: {
          if ("layout/search_hot_item_0".equals(tag)) {
            return new SearchHotItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_hot_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRECOMMENDITEM: {
          if ("layout/search_recommend_item_0".equals(tag)) {
            return new SearchRecommendItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_recommend_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHTIPITEM: {
          if ("layout/search_tip_item_0".equals(tag)) {
            return new SearchTipItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_tip_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHTITLEITEM: {
          if ("layout/search_title_item_0".equals(tag)) {
            return new SearchTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTPATHDIALOG: {
          if ("layout/select_path_dialog_0".equals(tag)) {
            return new SelectPathDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_path_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SENDDANMUDIALOG: {
          if ("layout/send_danmu_dialog_0".equals(tag)) {
            return new SendDanmuDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for send_danmu_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SENDFULLDMDIALOG: {
          if ("layout/send_full_dm_dialog_0".equals(tag)) {
            return new SendFullDmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for send_full_dm_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SERIESITEM: {
          if ("layout/series_item_0".equals(tag)) {
            return new SeriesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for series_item is invalid. Received: " + tag);
        }
        // status_bar_height (158) is handled like every other layout here, with its own number,
        // tag check and binding class.
        case  LAYOUT_STATUSBARHEIGHT: {
          if ("layout/status_bar_height_0".equals(tag)) {
            return new StatusBarHeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for status_bar_height is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPICDETAILSITEM: {
          if ("layout/topic_details_item_0".equals(tag)) {
            return new TopicDetailsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_details_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPICITEM: {
          if ("layout/topic_item_0".equals(tag)) {
            return new TopicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_item is invalid. Received: " + tag);
        }
        // Spelled user_gird_item, as in the resource; the constant, literal and class name follow
        // that spelling.
        case  LAYOUT_USERGIRDITEM: {
          if ("layout/user_gird_item_0".equals(tag)) {
            return new UserGirdItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_gird_item is invalid. Received: " + tag);
        }
        // ver_land_item (162) is not vertical_land_item (164). Both have their own case, and
        // neither tag satisfies the other.
        case  LAYOUT_VERLANDITEM: {
          if ("layout/ver_land_item_0".equals(tag)) {
            return new VerLandItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ver_land_item is invalid. Received: " + tag);
        }
        // vertical_item (163), vertical_land_item (164) and vertical_list_item (165) share a
        // prefix and are three separate layouts.
        case  LAYOUT_VERTICALITEM: {
          if ("layout/vertical_item_0".equals(tag)) {
            return new VerticalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vertical_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VERTICALLANDITEM: {
          if ("layout/vertical_land_item_0".equals(tag)) {
            return new VerticalLandItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vertical_land_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VERTICALLISTITEM: {
          if ("layout/vertical_list_item_0".equals(tag)) {
            return new VerticalListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vertical_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOCOLLECTITEM: {
          if ("layout/video_collect_item_0".equals(tag)) {
            return new VideoCollectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_collect_item is invalid. Received: " + tag);
        }
        // Last case, local number 167. Its position does not matter to the switch; it is last only
        // because of name order.
        case  LAYOUT_VIDEORECORDITEM: {
          if ("layout/video_record_item_0".equals(tag)) {
            return new VideoRecordItemBindingImpl(component, view);
          }
          // Like every other case, this one ends by throwing rather than breaking out, so no case
          // can fall through to the final return.
          throw new IllegalArgumentException("The tag for video_record_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in the table, since every case either returns or throws.
    // The switch has no default, so a positive local number without a case would also end here
    // with null.
    return null;
  }

  /**
   * Overload for a layout whose root is several views. Among these layouts none is handled here:
   * after the checks below it returns null for every input that does not throw, so a binding is
   * obtained only through the single-view overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once, before the resource id is looked up, so views[0]
    // below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; 0 means the id is not one of the 167 layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; views[1] onward are not examined. A null first element
      // throws NullPointerException here when the layout is known.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // For a known layout, an untagged first view throws the same RuntimeException as in the
        // single-view overload, while a tagged one falls through to null.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. It takes a tag string and returns the R.layout id
   * it belongs to, using 0 for not found.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 straight away. Looking it up would also give 0, since no null key is
    // ever put into the map.
    if (tag == null) {
      return 0;
    }
    // Example: layout/activity_main_0 gives R.layout.activity_main. The bare name activity_main,
    // without the layout/ prefix and the _0 ending, is not a key and gives 0, as does any string
    // never put into InnerLayoutIdLookup.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The explicit null test keeps a missing entry from being unboxed, which would throw
    // NullPointerException, and turns it into 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric BR id into the variable name stored in InnerBrLookup, for example 1 into bean
   * and 56 into title.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 60, and that null is passed back
    // unchanged. Callers must handle a null name; nothing here throws.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, with each mapper constructed fresh rather than reused. The
   * list's initial capacity of 6 equals the number of adds, so it never grows, and the entries
   * stay in the order written.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The first entry is the base-adapters mapper of the data binding library itself. The other
    // five come from the packages named in each constructor call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.quaterex.DataBinderMapperImpl());
    result.add(new com.welvivio.core.DataBinderMapperImpl());
    result.add(new com.welvivio.video.DataBinderMapperImpl());
    // getDataBinder, getLayoutId and convertBrIdToString in this class never consult these
    // mappers. They only read this class's own tables, and this method just lists the mappers.
    result.add(new com.lanrorex.novel.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table of binding variable names by BR id, read by convertBrIdToString. It is filled once, when
   * this nested class is first initialized, independently of the outer class's static block.
   */
  public static final class InnerBrLookup {
    /**
     * The initial capacity 61 equals the number of entries, ids 0 to 60 inclusive.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(61);

    static {
      // Id 0 holds _all rather than a single variable name. Ids 1 to 60 follow the names in
      // character order, bean first and user last.
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "category");
      sKeys.put(3, "chapterName");
      sKeys.put(4, "check");
      // Character order puts uppercase letters before lowercase ones, which is why checkSource
      // gets 5 and checked gets 6 even though checked is shorter.
      sKeys.put(5, "checkSource");
      sKeys.put(6, "checked");
      sKeys.put(7, "click");
      sKeys.put(8, "collect");
      sKeys.put(9, "comicTitle");
      sKeys.put(10, "comment");
      sKeys.put(11, "commentCount");
      sKeys.put(12, "commentOne");
      sKeys.put(13, "commentTwo");
      sKeys.put(14, "content");
      sKeys.put(15, "count");
      sKeys.put(16, "countEnabled");
      sKeys.put(17, "ctrl");
      sKeys.put(18, "ctrlEnabled");
      sKeys.put(19, "curTime");
      sKeys.put(20, "delCount");
      sKeys.put(21, "down");
      sKeys.put(22, "downImgId");
      sKeys.put(23, "downSpeed");
      sKeys.put(24, "downState");
      sKeys.put(25, "duration");
      sKeys.put(26, "fileCheck");
      sKeys.put(27, "fileNum");
      sKeys.put(28, "hotImg");
      sKeys.put(29, "imgId");
      sKeys.put(30, "isDown");
      sKeys.put(31, "isUp");
      sKeys.put(32, "list");
      // The name m is stored exactly as written, and convertBrIdToString returns it for id 33.
      sKeys.put(33, "m");
      sKeys.put(34, "name");
      sKeys.put(35, "never");
      // num (36) and number (37) are separate variable names with separate ids, and each maps back
      // only to itself.
      sKeys.put(36, "num");
      sKeys.put(37, "number");
      sKeys.put(38, "pos");
      sKeys.put(39, "progress");
      sKeys.put(40, "rankImg");
      sKeys.put(41, "read");
      sKeys.put(42, "rootName");
      sKeys.put(43, "rootPath");
      sKeys.put(44, "select");
      sKeys.put(45, "selectSeries");
      sKeys.put(46, "selectSource");
      sKeys.put(47, "send");
      sKeys.put(48, "show");
      sKeys.put(49, "showCheck");
      sKeys.put(50, "size");
      sKeys.put(51, "sourceName");
      sKeys.put(52, "stateName");
      sKeys.put(53, "time");
      sKeys.put(54, "timePos");
      sKeys.put(55, "tip");
      sKeys.put(56, "title");
      sKeys.put(57, "total");
      sKeys.put(58, "type");
      sKeys.put(59, "upClick");
      // Highest id, 60. Any id of 61 or above, or any negative id, makes convertBrIdToString
      // return null.
      sKeys.put(60, "user");
    }
  }

  /**
   * Maps each tag string to its R.layout id for getLayoutId. It holds the same 167 layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP, keyed by the tag string that getDataBinder checks instead of by
   * resource id.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * HashMap rounds the initial capacity 167 up to a table of 256, whose resize threshold at the
     * default load factor of 0.75 is 192. All 167 entries therefore fit without a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(167);

    static {
      // Each key has the form layout/ plus the resource name plus _0, the same literal the
      // matching case compares against. The value is the R.layout id written with the full package
      // name, which names the same class as the import at the top.
      sKeys.put("layout/activity_classify_0", com.rnvgnqca.chj.R.layout.activity_classify);
      sKeys.put("layout/activity_comic_0", com.rnvgnqca.chj.R.layout.activity_comic);
      sKeys.put("layout/activity_comic_details_0", com.rnvgnqca.chj.R.layout.activity_comic_details);
      sKeys.put("layout/activity_comic_list_0", com.rnvgnqca.chj.R.layout.activity_comic_list);
      sKeys.put("layout/activity_comic_search_0", com.rnvgnqca.chj.R.layout.activity_comic_search);
      sKeys.put("layout/activity_details_0", com.rnvgnqca.chj.R.layout.activity_details);
      sKeys.put("layout/activity_down_0", com.rnvgnqca.chj.R.layout.activity_down);
      sKeys.put("layout/activity_feed_list_0", com.rnvgnqca.chj.R.layout.activity_feed_list);
      sKeys.put("layout/activity_feedback_0", com.rnvgnqca.chj.R.layout.activity_feedback);
      sKeys.put("layout/activity_full_0", com.rnvgnqca.chj.R.layout.activity_full);
      sKeys.put("layout/activity_game_0", com.rnvgnqca.chj.R.layout.activity_game);
      sKeys.put("layout/activity_game_web_0", com.rnvgnqca.chj.R.layout.activity_game_web);
      sKeys.put("layout/activity_live_0", com.rnvgnqca.chj.R.layout.activity_live);
      sKeys.put("layout/activity_local_0", com.rnvgnqca.chj.R.layout.activity_local);
      sKeys.put("layout/activity_login_0", com.rnvgnqca.chj.R.layout.activity_login);
      // Round trip: getLayoutId("layout/activity_main_0") gives R.layout.activity_main. Passing
      // that id back to getDataBinder with a view carrying the same tag reaches local number 16
      // and builds ActivityMainBindingImpl.
      sKeys.put("layout/activity_main_0", com.rnvgnqca.chj.R.layout.activity_main);
      sKeys.put("layout/activity_more_0", com.rnvgnqca.chj.R.layout.activity_more);
      sKeys.put("layout/activity_notice_0", com.rnvgnqca.chj.R.layout.activity_notice);
      sKeys.put("layout/activity_novel_0", com.rnvgnqca.chj.R.layout.activity_novel);
      sKeys.put("layout/activity_novel_list_0", com.rnvgnqca.chj.R.layout.activity_novel_list);
      sKeys.put("layout/activity_person_0", com.rnvgnqca.chj.R.layout.activity_person);
      sKeys.put("layout/activity_player_0", com.rnvgnqca.chj.R.layout.activity_player);
      sKeys.put("layout/activity_read_comic_0", com.rnvgnqca.chj.R.layout.activity_read_comic);
      sKeys.put("layout/activity_read_novel_0", com.rnvgnqca.chj.R.layout.activity_read_novel);
      sKeys.put("layout/activity_register_0", com.rnvgnqca.chj.R.layout.activity_register);
      sKeys.put("layout/activity_search_0", com.rnvgnqca.chj.R.layout.activity_search);
      sKeys.put("layout/activity_search_book_0", com.rnvgnqca.chj.R.layout.activity_search_book);
      sKeys.put("layout/activity_setting_0", com.rnvgnqca.chj.R.layout.activity_setting);
      sKeys.put("layout/activity_share_0", com.rnvgnqca.chj.R.layout.activity_share);
      sKeys.put("layout/activity_splash_0", com.rnvgnqca.chj.R.layout.activity_splash);
      sKeys.put("layout/activity_tmain_0", com.rnvgnqca.chj.R.layout.activity_tmain);
      sKeys.put("layout/activity_topic_details_0", com.rnvgnqca.chj.R.layout.activity_topic_details);
      sKeys.put("layout/activity_video_cast_0", com.rnvgnqca.chj.R.layout.activity_video_cast);
      sKeys.put("layout/activity_video_collect_0", com.rnvgnqca.chj.R.layout.activity_video_collect);
      sKeys.put("layout/activity_video_record_0", com.rnvgnqca.chj.R.layout.activity_video_record);
      sKeys.put("layout/activity_welfare_0", com.rnvgnqca.chj.R.layout.activity_welfare);
      sKeys.put("layout/ad_item_0", com.rnvgnqca.chj.R.layout.ad_item);
      sKeys.put("layout/banner_home_0", com.rnvgnqca.chj.R.layout.banner_home);
      sKeys.put("layout/binder_land_item_0", com.rnvgnqca.chj.R.layout.binder_land_item);
      sKeys.put("layout/binder_recommend_item_0", com.rnvgnqca.chj.R.layout.binder_recommend_item);
      sKeys.put("layout/binder_ver_land_item_0", com.rnvgnqca.chj.R.layout.binder_ver_land_item);
      sKeys.put("layout/binder_vertical_item_0", com.rnvgnqca.chj.R.layout.binder_vertical_item);
      sKeys.put("layout/chapter_item_0", com.rnvgnqca.chj.R.layout.chapter_item);
      sKeys.put("layout/chapter_popup_0", com.rnvgnqca.chj.R.layout.chapter_popup);
      sKeys.put("layout/chapter_popup_item_0", com.rnvgnqca.chj.R.layout.chapter_popup_item);
      sKeys.put("layout/classify_area_item_0", com.rnvgnqca.chj.R.layout.classify_area_item);
      sKeys.put("layout/classify_content_item_0", com.rnvgnqca.chj.R.layout.classify_content_item);
      sKeys.put("layout/classify_item_0", com.rnvgnqca.chj.R.layout.classify_item);
      sKeys.put("layout/classify_lang_item_0", com.rnvgnqca.chj.R.layout.classify_lang_item);
      sKeys.put("layout/classify_rank_item_0", com.rnvgnqca.chj.R.layout.classify_rank_item);
      sKeys.put("layout/classify_type_item_0", com.rnvgnqca.chj.R.layout.classify_type_item);
      sKeys.put("layout/classify_year_item_0", com.rnvgnqca.chj.R.layout.classify_year_item);
      sKeys.put("layout/comic_content_item_0", com.rnvgnqca.chj.R.layout.comic_content_item);
      sKeys.put("layout/comic_item_0", com.rnvgnqca.chj.R.layout.comic_item);
      sKeys.put("layout/comment_child_item_0", com.rnvgnqca.chj.R.layout.comment_child_item);
      sKeys.put("layout/comment_dialog_0", com.rnvgnqca.chj.R.layout.comment_dialog);
      sKeys.put("layout/comment_fragment_0", com.rnvgnqca.chj.R.layout.comment_fragment);
      sKeys.put("layout/comment_head_item_0", com.rnvgnqca.chj.R.layout.comment_head_item);
      // This key keeps the deatils spelling used by the case literal. A key spelled any other way
      // would make getLayoutId return 0 for views tagged as getDataBinder expects.
      sKeys.put("layout/deatils_title_item_0", com.rnvgnqca.chj.R.layout.deatils_title_item);
      sKeys.put("layout/details_comment_item_0", com.rnvgnqca.chj.R.layout.details_comment_item);
      sKeys.put("layout/details_comment_title_item_0", com.rnvgnqca.chj.R.layout.details_comment_title_item);
      sKeys.put("layout/details_source_item_0", com.rnvgnqca.chj.R.layout.details_source_item);
      sKeys.put("layout/dialog_feedback_0", com.rnvgnqca.chj.R.layout.dialog_feedback);
      sKeys.put("layout/dialog_person_0", com.rnvgnqca.chj.R.layout.dialog_person);
      sKeys.put("layout/dialog_vip_0", com.rnvgnqca.chj.R.layout.dialog_vip);
      sKeys.put("layout/dm_color_item_0", com.rnvgnqca.chj.R.layout.dm_color_item);
      sKeys.put("layout/dm_comment_item_0", com.rnvgnqca.chj.R.layout.dm_comment_item);
      sKeys.put("layout/down_path_dialog_0", com.rnvgnqca.chj.R.layout.down_path_dialog);
      sKeys.put("layout/down_path_item_0", com.rnvgnqca.chj.R.layout.down_path_item);
      sKeys.put("layout/downloading_item_0", com.rnvgnqca.chj.R.layout.downloading_item);
      sKeys.put("layout/feedback_item_0", com.rnvgnqca.chj.R.layout.feedback_item);
      sKeys.put("layout/file_txt_item_0", com.rnvgnqca.chj.R.layout.file_txt_item);
      sKeys.put("layout/fragment_classify_0", com.rnvgnqca.chj.R.layout.fragment_classify);
      sKeys.put("layout/fragment_comic_0", com.rnvgnqca.chj.R.layout.fragment_comic);
      sKeys.put("layout/fragment_comment_0", com.rnvgnqca.chj.R.layout.fragment_comment);
      sKeys.put("layout/fragment_feedback_0", com.rnvgnqca.chj.R.layout.fragment_feedback);
      sKeys.put("layout/fragment_find_0", com.rnvgnqca.chj.R.layout.fragment_find);
      sKeys.put("layout/fragment_game_0", com.rnvgnqca.chj.R.layout.fragment_game);
      sKeys.put("layout/fragment_home_0", com.rnvgnqca.chj.R.layout.fragment_home);
      sKeys.put("layout/fragment_mind_0", com.rnvgnqca.chj.R.layout.fragment_mind);
      sKeys.put("layout/fragment_mine_0", com.rnvgnqca.chj.R.layout.fragment_mine);
      sKeys.put("layout/fragment_novel_0", com.rnvgnqca.chj.R.layout.fragment_novel);
      sKeys.put("layout/fragment_player_0", com.rnvgnqca.chj.R.layout.fragment_player);
      sKeys.put("layout/fragment_rank_0", com.rnvgnqca.chj.R.layout.fragment_rank);
      sKeys.put("layout/fragment_rank_child_0", com.rnvgnqca.chj.R.layout.fragment_rank_child);
      sKeys.put("layout/fragment_scheduling_0", com.rnvgnqca.chj.R.layout.fragment_scheduling);
      sKeys.put("layout/fragment_scheduling_child_0", com.rnvgnqca.chj.R.layout.fragment_scheduling_child);
      sKeys.put("layout/fragment_search_0", com.rnvgnqca.chj.R.layout.fragment_search);
      sKeys.put("layout/fragment_share_0", com.rnvgnqca.chj.R.layout.fragment_share);
      sKeys.put("layout/fragment_short_0", com.rnvgnqca.chj.R.layout.fragment_short);
      sKeys.put("layout/fragment_sponsor_0", com.rnvgnqca.chj.R.layout.fragment_sponsor);
      sKeys.put("layout/fragment_system_0", com.rnvgnqca.chj.R.layout.fragment_system);
      sKeys.put("layout/fragment_topic_0", com.rnvgnqca.chj.R.layout.fragment_topic);
      sKeys.put("layout/fragment_type_0", com.rnvgnqca.chj.R.layout.fragment_type);
      sKeys.put("layout/game_item_0", com.rnvgnqca.chj.R.layout.game_item);
      sKeys.put("layout/head_land_item_0", com.rnvgnqca.chj.R.layout.head_land_item);
      sKeys.put("layout/home_banner_item_0", com.rnvgnqca.chj.R.layout.home_banner_item);
      sKeys.put("layout/home_footer_like_more_item_0", com.rnvgnqca.chj.R.layout.home_footer_like_more_item);
      sKeys.put("layout/home_header_banner_0", com.rnvgnqca.chj.R.layout.home_header_banner);
      sKeys.put("layout/home_like_more_item_0", com.rnvgnqca.chj.R.layout.home_like_more_item);
      sKeys.put("layout/home_recommend_item_0", com.rnvgnqca.chj.R.layout.home_recommend_item);
      sKeys.put("layout/introduction_dialog_0", com.rnvgnqca.chj.R.layout.introduction_dialog);
      sKeys.put("layout/item_feed_0", com.rnvgnqca.chj.R.layout.item_feed);
      sKeys.put("layout/item_history_child_0", com.rnvgnqca.chj.R.layout.item_history_child);
      sKeys.put("layout/item_hot_0", com.rnvgnqca.chj.R.layout.item_hot);
      sKeys.put("layout/item_hot_child_0", com.rnvgnqca.chj.R.layout.item_hot_child);
      sKeys.put("layout/item_nested_comment_0", com.rnvgnqca.chj.R.layout.item_nested_comment);
      sKeys.put("layout/land_item_0", com.rnvgnqca.chj.R.layout.land_item);
      sKeys.put("layout/like_more_item_0", com.rnvgnqca.chj.R.layout.like_more_item);
      sKeys.put("layout/line_item_0", com.rnvgnqca.chj.R.layout.line_item);
      sKeys.put("layout/live_binder_0", com.rnvgnqca.chj.R.layout.live_binder);
      sKeys.put("layout/live_item_0", com.rnvgnqca.chj.R.layout.live_item);
      sKeys.put("layout/more_item_0", com.rnvgnqca.chj.R.layout.more_item);
      sKeys.put("layout/more_like_item_0", com.rnvgnqca.chj.R.layout.more_like_item);
      sKeys.put("layout/ng_banner_item_0", com.rnvgnqca.chj.R.layout.ng_banner_item);
      sKeys.put("layout/ng_binder_0", com.rnvgnqca.chj.R.layout.ng_binder);
      sKeys.put("layout/ng_grid_item_0", com.rnvgnqca.chj.R.layout.ng_grid_item);
      sKeys.put("layout/ng_land_item_0", com.rnvgnqca.chj.R.layout.ng_land_item);
      sKeys.put("layout/notice_item_0", com.rnvgnqca.chj.R.layout.notice_item);
      sKeys.put("layout/novel_title_item_0", com.rnvgnqca.chj.R.layout.novel_title_item);
      sKeys.put("layout/play_comment_binder_0", com.rnvgnqca.chj.R.layout.play_comment_binder);
      sKeys.put("layout/play_comment_item_0", com.rnvgnqca.chj.R.layout.play_comment_item);
      sKeys.put("layout/play_hot_binder_0", com.rnvgnqca.chj.R.layout.play_hot_binder);
      sKeys.put("layout/play_hot_item_0", com.rnvgnqca.chj.R.layout.play_hot_item);
      sKeys.put("layout/play_like_binder_0", com.rnvgnqca.chj.R.layout.play_like_binder);
      sKeys.put("layout/play_like_item_0", com.rnvgnqca.chj.R.layout.play_like_item);
      sKeys.put("layout/play_series_item_0", com.rnvgnqca.chj.R.layout.play_series_item);
      sKeys.put("layout/play_source_binder_0", com.rnvgnqca.chj.R.layout.play_source_binder);
      sKeys.put("layout/play_source_item_0", com.rnvgnqca.chj.R.layout.play_source_item);
      sKeys.put("layout/popup_ad_tip_0", com.rnvgnqca.chj.R.layout.popup_ad_tip);
      sKeys.put("layout/popup_code_0", com.rnvgnqca.chj.R.layout.popup_code);
      sKeys.put("layout/popup_download_0", com.rnvgnqca.chj.R.layout.popup_download);
      sKeys.put("layout/popup_exit_0", com.rnvgnqca.chj.R.layout.popup_exit);
      sKeys.put("layout/popup_feedback_0", com.rnvgnqca.chj.R.layout.popup_feedback);
      sKeys.put("layout/popup_notice_0", com.rnvgnqca.chj.R.layout.popup_notice);
      sKeys.put("layout/popup_right_series_0", com.rnvgnqca.chj.R.layout.popup_right_series);
      sKeys.put("layout/popup_right_series_item_0", com.rnvgnqca.chj.R.layout.popup_right_series_item);
      sKeys.put("layout/popup_right_source_0", com.rnvgnqca.chj.R.layout.popup_right_source);
      sKeys.put("layout/popup_send_dm_0", com.rnvgnqca.chj.R.layout.popup_send_dm);
      sKeys.put("layout/popup_source_0", com.rnvgnqca.chj.R.layout.popup_source);
      // rand_tag_item and rank_tag_item are two keys that differ by one letter, and each maps to
      // its own resource id.
      sKeys.put("layout/rand_tag_item_0", com.rnvgnqca.chj.R.layout.rand_tag_item);
      sKeys.put("layout/rank_item_0", com.rnvgnqca.chj.R.layout.rank_item);
      sKeys.put("layout/rank_tag_item_0", com.rnvgnqca.chj.R.layout.rank_tag_item);
      sKeys.put("layout/record_nc_item_0", com.rnvgnqca.chj.R.layout.record_nc_item);
      sKeys.put("layout/record_user_item_0", com.rnvgnqca.chj.R.layout.record_user_item);
      sKeys.put("layout/reply_comment_dialog_0", com.rnvgnqca.chj.R.layout.reply_comment_dialog);
      sKeys.put("layout/search_content_item_0", com.rnvgnqca.chj.R.layout.search_content_item);
      sKeys.put("layout/search_history_data_item_0", com.rnvgnqca.chj.R.layout.search_history_data_item);
      sKeys.put("layout/search_history_title_item_0", com.rnvgnqca.chj.R.layout.search_history_title_item);
      sKeys.put("layout/search_hot_item_0", com.rnvgnqca.chj.R.layout.search_hot_item);
      sKeys.put("layout/search_recommend_item_0", com.rnvgnqca.chj.R.layout.search_recommend_item);
      sKeys.put("layout/search_tip_item_0", com.rnvgnqca.chj.R.layout.search_tip_item);
      sKeys.put("layout/search_title_item_0", com.rnvgnqca.chj.R.layout.search_title_item);
      sKeys.put("layout/select_path_dialog_0", com.rnvgnqca.chj.R.layout.select_path_dialog);
      sKeys.put("layout/send_danmu_dialog_0", com.rnvgnqca.chj.R.layout.send_danmu_dialog);
      sKeys.put("layout/send_full_dm_dialog_0", com.rnvgnqca.chj.R.layout.send_full_dm_dialog);
      sKeys.put("layout/series_item_0", com.rnvgnqca.chj.R.layout.series_item);
      sKeys.put("layout/status_bar_height_0", com.rnvgnqca.chj.R.layout.status_bar_height);
      sKeys.put("layout/topic_details_item_0", com.rnvgnqca.chj.R.layout.topic_details_item);
      sKeys.put("layout/topic_item_0", com.rnvgnqca.chj.R.layout.topic_item);
      sKeys.put("layout/user_gird_item_0", com.rnvgnqca.chj.R.layout.user_gird_item);
      sKeys.put("layout/ver_land_item_0", com.rnvgnqca.chj.R.layout.ver_land_item);
      sKeys.put("layout/vertical_item_0", com.rnvgnqca.chj.R.layout.vertical_item);
      sKeys.put("layout/vertical_land_item_0", com.rnvgnqca.chj.R.layout.vertical_land_item);
      sKeys.put("layout/vertical_list_item_0", com.rnvgnqca.chj.R.layout.vertical_list_item);
      sKeys.put("layout/video_collect_item_0", com.rnvgnqca.chj.R.layout.video_collect_item);
      // Last key. HashMap keeps one value per key, so a repeated tag string here would silently
      // replace the earlier id rather than fail.
      sKeys.put("layout/video_record_item_0", com.rnvgnqca.chj.R.layout.video_record_item);
    }
  }
}
