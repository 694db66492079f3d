/*
 * Holds build and device settings as statics. Constants fix which features are on. Mutable fields
 * hold tuning values the game may change at runtime. The three Set…Percent presets pick an asset
 * folder and switch the 3D folder to "/Hi/".
 */
package dormerix.system;

public class Platform
{
	public static final boolean m_bDemoVersion = true;
	public static final boolean m_bIsDebug                = false ;
	public static final boolean m_bLowAppAssetsVersion    = false ;
	/**
	 * Both branches are 0, so tickTime is 0 whatever the debug flag.
	 */
	public final static long	tickTime             = (m_bIsDebug) ? 0     : 0     ;

	public static	final		int	MAX_RAIN_SNOW_PARTICLES	= 80;

	public static	final		boolean	SHADOWS_SUPPORTED		= true;
	public static	final		boolean	FLARES_SUPPORTED		= true;
	public static	final		boolean	SMOKES_SUPPORTED		= false;
	
	public static	final		boolean	GFX_SUPPORTED	= true;
	public static	final		boolean	VIBRATIONS_SUPPORTED	= false;
		
	public static boolean enableAds = true;
	public static boolean enableMicropayments = true;
	public static float rescaleFactor = 1.0f;
	
	/**
	 * Window margins start at zero on every side until set elsewhere.
	 */
	public static int WND_MARGIN_LEFT = 0;
	public static int WND_MARGIN_RIGHT = 0;
	public static int WND_MARGIN_TOP = 0;
	public static int WND_MARGIN_BOTTOM = 0;
	
	public static	final		boolean	isDebugDrawBandsPoints	= false;
	
	public static	boolean	m_bHiMusic = true;
	public static	boolean	m_bDraw3DGround = true;
	public static	boolean	m_bDynamicsEnabled = true;
	public static	boolean	m_bDrawLayers = true;
	public static	boolean	m_bDrawFullEngine = true;
	public static	boolean	m_bFilteredTexture = true;
	
	/**
	 * Starts at zero until set at runtime.
	 */
	public static long STEP_DELTA_TIME_IN_MS = 0L;
	
	public static int DRAW_DISTANCE = 10;
	
	public static boolean isQWERTY;
	
	/**
	 * RGB with no alpha byte; zero means black.
	 */
	public static final int BACKGROUND_COLOR = 0x000000;
	
	public static int HEIGHT_OF_TUT_NOTIFICATION = 110;
	
	public static int LEVEL2D_MAP_OFF_Y = 50;
	
	public static final int VIRT_KEY_LR_X = 25;
	public static final int VIRT_KEY_LR_Y = 170;
	public static final int VIRT_KEY_UP_X = 175;
	public static final int VIRT_KEY_UP_Y = 100;
	public static final int VIRT_KEY_DOWN_X = 78;
	public static final int VIRT_KEY_DOWN_Y = 220;
	
	public static final int DELETE_KEY_CODE = -8;
	
	/**
	 * All three presets set the same flags: high music off and 3D ground on. They differ only in
	 * mainFolder.
	 */
	public static void Set25Percent()
	{
		m_bHiMusic = false;
		m_bDraw3DGround = true;
		mainFolder = "/25";
		mainFolder3D = "/Hi/";
	}
	
	public static void Set50Percent()
	{
		m_bHiMusic = false;
		m_bDraw3DGround = true;
		mainFolder = "/50";
		mainFolder3D = "/Hi/";
	}
	
	public static void Set100Percent()
	{
		m_bHiMusic = false;
		m_bDraw3DGround = true;
		mainFolder = "/100";
		mainFolder3D = "/Hi/";
	}
	
	/**
	 * Defaults until a preset runs: the "/480x320" folder with "/Low/" 3D assets.
	 */
	public static String mainFolder = "/480x320";
	public static String mainFolder3D = "/Low/";
	
	public static final int MAP_CENTER_X = 48;
	public static final int MAP_CENTER_Y = 48;
	
	public static final int MAP2D_WIDTH = 64;
	public static final int MAP2D_HEIGHT = 64;
}
