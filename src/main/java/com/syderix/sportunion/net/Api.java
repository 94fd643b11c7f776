/*
 * Holds the server endpoint URLs as string constants, each built by joining a host, a port and a
 * web-application path so that all actions share one base. Changing IP, PORT or PJ moves every URL
 * derived from PREFIX, DOMAIN or TPL together. NetWorkHelper's request methods take such a string
 * and refuse one whose parsed URI has no host.
 */
package com.syderix.sportunion.net;

public class Api {

    public static final int MAX_SELECTITEM_COUNTS = 12;

    private static final String IP = "http://203.0.113.10";
    private static final String PORT = ":8080";
    private static final String PJ = "/SportWeb";
    /**
     * PREFIX is IP, then PORT, then PJ, so an action URL is that base followed by its own path,
     * for example PREFIX + "/login/LoginAction_doLogin.action".
     */
    public static final String PREFIX = IP + PORT + PJ;


    /**
     * DOMAIN is the same host and port without the PJ path. DOMAIN_ADMIN is the same host on a
     * different port.
     */
    public static final String DOMAIN = IP + PORT;
    public static final String DOMAIN_ADMIN = IP + ":8081";
    /**
     * TPL is PREFIX plus a trailing slash, so any constant set to TPL points at the application
     * root rather than at a specific action.
     */
    public static final String TPL = IP + PORT + PJ + "/";

    //登录
    public static final String LOGIN = PREFIX + "/login/LoginAction_doLogin.action";
    //注册
    public static final String REGISTER = PREFIX + "/user/UserinfoAction_insert.action";

    /**
     * LOGIN3RD_WX, LOGIN3RD_QQ, MODIFY_MY_PHONE and MODIFY_MY_NICKNAME all equal TPL. They resolve
     * to the same root URL and carry no action path.
     */
    public static final String LOGIN3RD_WX = TPL; //第三方微信登录

    public static final String LOGIN3RD_QQ = TPL; //第三方QQ登录

    public static final String MODIFY_MY_PHONE = TPL; //修改我的手机号

    public static final String MODIFY_MY_NICKNAME = TPL; //修改我的昵称

    public static final String CHANGE_MY_PASSWORD = PREFIX + "/user/UserinfoAction_update.action";//修改密码

    public static final String MODIFY_MY_INFORMATION = PREFIX + "/user/UserinfoAction_updateUserInfoByUserInfoId.action";//修改资料

    /**
     * The stadium actions share the /Stadium/StadiumAction_ prefix and differ only in the method
     * suffix after the underscore.
     */
    public static final String GET_HOT_MERCHANT_LIST = PREFIX + "/Stadium/StadiumAction_getHotMerchants.action"; //获得商户列表，猜你喜欢
    /**
     * SEARCH_LIST and GET_SEARCH_LIST hold the identical string, so either name reaches the same
     * action.
     */
    public static final String SEARCH_LIST = PREFIX + "/Stadium/StadiumAction_getStadiumbykeyword.action";//搜索列表
    public static final String GET_TYPE_STADIUM_LIST = PREFIX + "/Stadium/StadiumAction_getStadiumbySport.action"; //获取同类型的商户列表

    /**
     * Both payment URLs sit under /zfb; the coach variant differs from the order variant only by
     * the action suffix.
     */
    public static final String PAY_BY_COACH = PREFIX + "/zfb/zfbAction_notifyzfbCoach.action"; //支付宝支付教练
    public static final String PAY_BY_STADIUM = PREFIX + "/zfb/zfbAction_notifyzfb.action"; //支付宝支付订单

    public static final String PAY_ORDER = PREFIX + "/Stadium/StadiumAction_payOrder.action";

    public static final String GET_SERVICE_LIST = PREFIX + "/Stadium/StadiumAction_getServiceList.action";

    public static final String GEN_ORDER = PREFIX + "/Stadium/StadiumAction_genOrder.action";
    public static final String GET_GALLERY_LIST = PREFIX + "/Stadium/StadiumAction_getGalleryList.action";
    public static final String GET_COMMENT_LIST = PREFIX + "/Stadium/StadiumAction_getCommentList.action";

    /**
     * GET_MY_BOOK_LIST and TO_BE_COACH hold the same URL, so any difference between the two lists
     * comes only from the parameters sent with it.
     */
    public static final String GET_MY_BOOK_LIST = PREFIX + "/reservation/ReservationAction_getOrderbyUserIdAndOrderState.action";
    public static final String GET_BOOKING_LIST = PREFIX + "/Stadium/StadiumAction_getBookingList.action";
    public static final String GET_MERCHANT_DAY_ORDERABLE_INFO = PREFIX + "/reservation/ReservationAction_getStadiumbyStadiumIdAndSportId.action"; //商家订场预订信息
    public static final String GET_MERCHANT_WEEK_LIST = PREFIX + "/siteTimePrice/SiteTimePriceAction_getSiteTimePrice.action"; //获取商家的场地周列表
    public static final String GET_MY_BOOK_DATEILS = PREFIX + "/reservation/ReservationAction_getOrderbyorder_number.action"; //我的订场属性


    public static final String GET_HOT_LIST = PREFIX + "/Stadium/StadiumAction_getRecommendStadium.action"; //猜你喜欢
    public static final String GET_SEARCH_LIST = PREFIX + "/Stadium/StadiumAction_getStadiumbykeyword.action"; //搜索列表
  public static final String GET_APP_VERSION = PREFIX + "/Stadium/StadiumAction_getAppVersion.action"; //App版本获取


    public static final String TO_BE_COACH = PREFIX + "/reservation/ReservationAction_getOrderbyUserIdAndOrderState.action";//我的教练预订列表
    /**
     * DATE_COACH_LIST and GET_COACH_BATTLE_LIST are the same URL.
     */
    public static final String DATE_COACH_LIST = PREFIX+"/UserCoachWar/UserCoachWarAction_getUserCoachWarsbyucwEndacceptUserid.action";//约战教练列表
    public static final String DATE_COACH_WAY = PREFIX+"/UserCoachWar/UserCoachWarAction_insert.action";//约战教练的方式
    public static final String DATE_COACH_RESPOND = PREFIX+"/UserCoachWar/UserCoachWarAction_updateAcceptStatebyId.action";//响应请求
    public static final String GET_COACH_LIST = PREFIX+"/coach/CoachAction_getCoachbySportIdAndCoachGender.action";//教练列表
    public static final String GET_COACH_DETAIL = PREFIX+"/coach/CoachAction_getCoachbyUserID.action";//教练详情
    public static final String GET_COACH_BATTLE_LIST = PREFIX+"/UserCoachWar/UserCoachWarAction_getUserCoachWarsbyucwEndacceptUserid.action";//约战教练列表
    public static final String GET_COACH_BATTLE_DATEILS = PREFIX+"/UserCoachWar/UserCoachWarAction_getUserCoachWarbyucwId.action";//约战详情
    public static final String GET_MY_BATTLE_LIST = PREFIX+"/UserCoachWar/UserCoachWarAction_getUserCoachWarsbyuserID.action";//我的约战列表
    public static final String GET_COACH_EARN_LIST = PREFIX+"/UserCoachWar/UserCoachWarAction_getCoachEarnbyuserID.action";//教练收入明细
  public static final String GET_MATCH_LIST = PREFIX+"/GameEvent/GameEventAction_getGameEventall.action";//赛事列表
  public static final String GET_MATCH_DETAIL = PREFIX+"/GameEvent/GameEvent/GameEventAction_getGameEventbyGameId.action";//赛事详情
  public static final String GET_TRAIN_LIST	 = PREFIX+"/Training/TrainingAction_getTrainingall.action";//培训列表
  public static final String GET_TRAIN_DETAIL = PREFIX+"/Training/TrainingAction_getTrainingbyTrainingId.action";//培训详情
  public static final String GET_TEAM_LIST = PREFIX+"/Team/TeamAction_getTeamall.action";//战队列表
  public static final String GET_TEAM_DEATAIL = PREFIX+"/Team/TeamAction_getTeambyteamID.action";//战队详情
  public static final String GET_MY_TEAM_LIST = PREFIX+"/Team/TeamAction_getTeambyUserIdandSportID.action";//我的战队列表
  public static final String GET_MY_TEAM_DETAIL = PREFIX+"/Team/TeamAction_getTeambyteamID2.action";//我的战队详情
  public static final String GET_APPLY_LIST = PREFIX+"/Team/TeamAction_getTeamusersbystate.action";//战队审批列表
  public static final String SUBMIT_JOIN_TEAM = PREFIX+"/Team/TeamAction_insertTeamUser.action";//加入战队
  public static final String SUBMIT_REMOVE_MEMBER = PREFIX+"/Team/TeamAction_delTeamUserByteamIdAndUserId.action";//移除队员
 public static final String SUBMIT_HANDLER_APPLY_RESULT = PREFIX+"/Team/TeamAction_updateByteamIdAndUserId.action";//审批通过失败
 public static final String SUBMIT_UPDATE_TEAM_INFO = PREFIX+"/Team/TeamAction_updateTeamByteamId.action";//改动战队信息
  /**
   * SUBMIT_COMMENT is a bare path with no host. isCorrectUrl returns false for it, so the request
   * methods show the wrong-address toast instead of sending.
   */
  public static final String SUBMIT_COMMENT = "/";//评论
  /**
   * SUBMIT_EXIT_TEAM equals TPL and so targets the application root.
   */
  public static final String SUBMIT_EXIT_TEAM = TPL;//提交退出战队
  public static final String SUBMIT_CREATE_NEW_TEAM = PREFIX+"/Team/uploadTeamAction_insertTeam.action";//提交创建战队

  /**
   * The duel and challenge actions live under /reservationWar, separate from the coach battles
   * under /UserCoachWar.
   */
  public static final String GET_DUEL_LIST = PREFIX+"/reservationWar/ReservationWarAction_getReservationWarall.action";//获取约战列表
  public static final String GET_DUEL_DETAIL = PREFIX+"/reservationWar/ReservationWarAction_getReservationWarbyWidanduid.action";//获取约战详情
  public static final String SUBMIT_BATTLE = PREFIX+"/reservationWar/ReservationWarAction_insertReservation.action";//提交约战请求


  public static final String GET_MY_CHALLENGE_LIST = PREFIX+"/reservationWar/ReservationWarAction_getReservationEndacceptWarbyWarEndacceptUserid.action";//获取挑战列表
  public static final String SUBMIT_CHALLENGE = PREFIX+"/reservationWar/ReservationWarAction_insertWarUserorTeam.action";//提交挑战请求


  public static final String MYTICKET=PREFIX+"/TicketAction_getMyTicket.action";//我的票券
  public static final String MYTICKETICKET=PREFIX+"/ticket/TicketAction_getMyTicketByTicket_id.action";//我的票详细信息
  public static final String OFFERTICKET=PREFIX+"/ticket/TicketAction_getTicketByStadiumIdAndSportId.action";//提供票券
  public static final String WAITING_TICKET = PREFIX+"/ticket/TicketAction_getWaitingTicketByStadiumIdAndSportId.action";//等待票券
  public static final String TAKETICKET = PREFIX+"/ticket/TicketAction_insertTicketUser.action";//领取票券

}
