/*
 * Holds the app's fixed settings: the run mode, two server base addresses, the endpoint URLs built
 * from the first of them, the local database name, role codes, SharedPreferences key names and
 * response status codes. Endpoint strings that end in "?" are meant to have query parameters
 * appended directly. The others end at the path itself, such as the picture upload, publish
 * record, add collect and hospital list endpoints. Every member is static, so each value is fixed
 * when the class first loads.
 */
package com.drasarel.mmbb.util;

public class CONST {

	// 运行模式：开发、调试、发布
	public enum ModeType {
		DEV, DEBUG, RELEASE;
	}

	/**
	 * Set to DEV; because the field is final, choosing another mode means rebuilding.
	 */
	public static final ModeType MODE = ModeType.DEV;

	/**
	 * Read once at class initialisation from the "mmbb.host" system property, with a built-in
	 * default. It must stay declared above the URL constants, because static initialisers run in
	 * textual order and each URL copies HOST at that moment. Assigning HOST later does not change
	 * any URL already built.
	 */
	public static String HOST = System.getProperty("mmbb.host", "http://203.0.113.10:8883");
	/**
	 * A separate base address read from the "mmbb.image" system property; none of the endpoint
	 * constants in this class are built from it.
	 */
	public static String HOST_IMAGE = System.getProperty("mmbb.image", "http://image-host.example:8088");

	// 上传图片地址
	public static final String UP_LOAD_IAMGE = HOST + "/mb_interface/system/uploadPic.do";
	// 上传图片返回地址
	public static final String USER_HEAD_IMAGE = HOST + "/mb_interface";
	// 登录地址
	public static final String LOGIN = HOST + "/mb_interface/system/login.do?";
	// 获取手机验证码
	public static final String GET_PHONE_CODE = HOST
			+ "/mb_interface/system/getVerCode.do?";
	// 检查手机验证码
	public static final String CHECK_PHONE_CODE = HOST
			+ "/mb_interface/system/checkVerCode.do?";
	// 初始化用户密码
	public static final String INIT_PASSWORD = HOST
			+ "/mb_interface/system/editPwd.do?";
	// 游客登录
	public static final String VISITOR_LOGIN = HOST
			+ "/mb_interface/system/checkTourist.do?";
	// 初始化用户角色地址
	public static final String USER_ROLE = HOST
			+ "/mb_interface/system/editLastDay.do?";
	// 初始化用户基本信息地址
	public static final String UPDATE_INFO = HOST
			+ "/mb_interface/system/editName.do?";
	// 修改密码地址
	public static final String EDIT_PASSWORD = HOST
			+ "/mb_interface/system/editPassword.do?";
	// 发布记录
	public static final String PUBLISH_RECORD = HOST
			+ "/mb_interface/user/addMood.do";
	// 获取记录
	public static final String GET_RECORD = HOST
			+ "/mb_interface/user/moodPageList.do?";
	// 获取我的收藏
	public static final String MY_COLLECT = HOST
			+ "/mb_interface/user/collectPageList.do?";
	// 获取消息
	public static final String GET_MESSAGE = HOST
			+ "/mb_interface/user/tuisongPageList.do?";
	// 获取成长-怀孕
	public static final String CHANNEL_MM_TAG = HOST
			+ "/mb_interface/mmbb/mTimeTagList.do?";
	// 获取怀孕文章
	public static final String CHANNEL_MM_ARTICLE = HOST
			+ "/mb_interface/mmbb/mWenzhangList.do?";
	// 获取成长-育儿
	public static final String CHANNEL_BB_TAG = HOST
			+ "/mb_interface/mmbb/bTimeTagList.do?";
	// 获取育儿文章
	public static final String CHANNEL_BB_ARTICLE = HOST
			+ "/mb_interface/mmbb/bWenzhangList.do?";
	// 游客获取
	public static final String TOURISTHPAGE = HOST
			+ "/mb_interface/system/TouristHPage.do?";
	// 获取文章详情
	public static final String ARTICLE_DETAIL = HOST
			+ "/mb_interface/mmbb/articleContent.do?";
	// 添加收藏
	public static final String ADD_COLLECT = HOST
			+ "/mb_interface/user/addCollect.do";
	// 取消收藏
	public static final String CANCEL_COLLECT = HOST
			+ "/mb_interface/user/removeCollect.do?";

	// 获取用户医院细分栏目信息
	public static final String USER_HOSPITAL_INFO = HOST
			+ "/mb_interface/expert/expParentColumn.do?";

	// 获取当前已绑定或开通此服务医院
	public static final String SERVICE_HOSPITAL = HOST
			+ "/mb_interface/expert/cms_hospitalList.do";

	// 开通服务
	public static final String DREDGE_SERVICE = HOST
			+ "/mb_interface/expert/realName.do?";
	// 获取医院文章
	public static final String HOSPITAL_ARTICLE = HOST
			+ "/mb_interface/expert/wenzhangList.do?";
	// 获取医院细分栏目
	public static final String HOSPITAL_COLUMN = HOST
			+ "/mb_interface/expert/tHosColumn.do?";
	// 获取专家指导和消息
	public static final String EXPERT_GUIDE = HOST
			+ "/mb_interface/expert/guideSms.do?";
	// 获取体检接口
	public static final String EXAM = HOST
			+ "/mb_interface/expert/physical.do?";
	// 获取时间轴
	public static final String HOME_TIME = HOST
			+ "/mb_interface/user/homePageTimeTag.do?";
	// 获取用户头像
	public static final String USER_HEAD = HOST + "/mb_interface/user/my.do?";

	// 数据库参数
	public static final String APP_DB_NAME = "mmbb.db";
	public static final String YF = "y";
	public static final String CF = "c";
	public static final String TE = "t";
	public static final String XS = "x";
	public static final String YL = "y";

	/**
	 * The three role codes are distinct ints 0, 1 and 2. Code that compares roles must use these
	 * constants rather than literal numbers so the meanings stay in one place.
	 */
	public static final int ROLE_MM = 0; // 代表怀孕角色
	public static final int ROLE_BOY = 1; // 代表男宝宝
	public static final int ROLE_GIRL = 2; // 代表女宝宝
	// sharedPreferences 的NAME
	public static final String PREFS_NAME = "prefs";
	// 判断用户是否选择第一次打开app
	public static final String FIRST_START = "first";
	/**
	 * A separate preference key from FIRST_START, so the two first-run flags are stored and
	 * cleared independently.
	 */
	public static final String FIRST_SHOW = "firstShow";
	// 是否为登录页面跳转到首页
	public static final String IS_LOGIN = "is_login";
	// 是否是游客身份浏览
	public static final String IS_VISITOR = "isVisitor";
	// 角色
	public static final String ROLE_TYPE = "role_type";
	// 判断新消息
	public static final String MESSAGE_SWITCH = "messageSwitch";
	// 游客ID
	public static final String VISITOR_ID = "visitorId";
	// 游客信息
	public static final String VISITOR_INFO = "visitorInfo";
	// 登录密码
	public static final String PASSWORD = "password";
	// 版本号
	public static final String VERSION_CODE = "versionCode";
	// 用户用户信息
	public static final String USER_INFO = "user_info";
	public static final String FENMIAN_DIALOG = "fenmian";
	// 成长---怀孕、育儿文章
	public static final String ARTICLE_PAGE = "article_page";
	// 成长---文章收藏
	public static final String ARTICLE_COLLECT = "article_collect";
	// 我的--我的收藏
	public static final String INTO_PAGE = "into_page";
	// 记录--是否出生
	public static final String IS_BORN = "is_born";
	// 首页订阅医院消息列表
	public static final String BINDED_HOSPITAL = "binded_hospital";

	// 响应状态
	public static final String STATUS_ERROR = "0";
	/**
	 * Status codes are the strings "0", "1" and "2", not ints. A response status must therefore be
	 * compared with equals; reference comparison is not reliable.
	 */
	public static final String STATUS_SUCCESS = "1";
	public static final String STATUS_NO_DATA = "2";

}
