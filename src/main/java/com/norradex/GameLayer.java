/*
 * Runs one play session of a side-scrolling game: a floor row and a ceiling row of wall tiles,
 * plus obstacles, scroll left under a player sprite that flies while the screen is held and falls
 * when it is released. The first touch after the entry animation schedules updateGame each frame,
 * which scrolls everything, recycles pieces that left the screen on the left to the far right end,
 * updates the player and checks collisions. The three lists are kept in left-to-right order, and
 * getWallObject, addWall and the recycling code all rely on that order. A collision stops the
 * scheduler and plays a death animation, then a dialog gets the score.
 */
package com.norradex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

import com.norradex.Player.PLAYER_STATUS;
import com.norradex.WallObject.DIRECTION;
import com.norradex.WallObject.GROUND_TYPE;

public class GameLayer extends CCLayer {

	/**
	 * Result of checkCollision: COL_DOWN is a floor-row hit, COL_UP a ceiling-row hit,
	 * COL_OBSTACLE an obstacle hit, COL_NONE keeps the game running.
	 */
	enum COLLISION_TYPE{
		COL_NONE,
		COL_UP,
		COL_DOWN,
		COL_OBSTACLE,
		COL_COUNT
	}
	/**
	 * Tells moveBackMap which wall list to recycle into; only OBT_DOWNWALL and OBT_UPWALL are
	 * passed in the shown code.
	 */
	enum OBJECT_TYPE {
		OBT_EMPTY,
		OBT_DOWNWALL,
		OBT_UPWALL,
		OBT_OBSTACLE
	}
	/**
	 * Number of tiles built per row in the constructor; recycled tiles are reused, so the rows
	 * keep this many tiles for the whole game.
	 */
	public static int 	MAX_WALLS 		= 40;
	/**
	 * Base unit of the layout: tile spacing, margins, menu placement and obstacle gaps are all
	 * multiples of it.
	 */
	public static float WALL_HEIGHT		= 122.0f;
	/**
	 * Number of walls per phase of the initial wave in addWall; the phase index is (count / CYCLE)
	 * % 4.
	 */
	public static int	CYCLE			= 5;
	/**
	 * Scroll speed in pixels per frame at score 0; moveForward adds VEL_INCREASE for every 100
	 * points.
	 */
	public static float FIRST_VELOCITY	= 30.0f;
	protected final float VEL_INCREASE 	= 3.0f; 
	/**
	 * Gap between obstacles in wall units: 9 * 122 = 1098 pixels at start, and 9 or 10 units when
	 * an obstacle is recycled.
	 */
	public static int  	OBSTACLE_SPACE  = 9;
	public static int   MINI_SPACE		= 5;
	boolean 		m_bStart;
	boolean			m_bEnable;
	boolean			m_bPaused;
	
		
	/**
	 * Number of dead/deadN.png frames loaded by gameOverMake, so frames dead1 to dead7 are read.
	 */
	int 			m_nDieFrames = 7;

	/**
	 * Running widths of the ceiling and floor rows in wall units; a tile with a type after
	 * GT_SMALL10 counts as two.
	 */
	int	m_nCountUp;
	int m_nCountDown;
	/**
	 * Countdowns of how many more recycled tiles keep the current slope in each row.
	 */
	int m_nDownRand;
	int	m_nUpRand;
	int m_nCount;
	float m_fScore;
	/**
	 * Slope sign of each row for recycled tiles: 1 rises, -1 falls, 0 stays flat.
	 */
	int m_sUpRand;
	int m_sDownRand;
	
	/**
	 * Starting y of the floor row (two wall heights up) and of the ceiling row (two wall heights
	 * below the top); both are also the fallback y when no tile covers an x.
	 */
	float m_fBaseDown;
	float m_fBaseUp;
	
	/**
	 * Current scroll speed, recomputed from the score on every moveForward.
	 */
	float 	m_fVelocity;
	
	

	CGPoint m_posOld;
	CCLabelAtlas 	m_pScoreLabel;

	Player			m_pPlayer;
	CCMenuItemToggle m_pSound;
	CCMenuItemImage m_pPause;
	
	
	
	/**
	 * Each list is ordered by x from left to right; recycling moves a tile to the end after
	 * placing it to the right of the last one.
	 */
	ArrayList<WallObject>	m_pDownArray;
	ArrayList<WallObject>	m_pUpArray;
	ArrayList<Obstacle>		m_pObstacleArray;
	
	/**
	 * Builds the rows and obstacles, slides the player in and only then enables input, so touches
	 * before the entry move finishes are ignored.
	 */
	public GameLayer(){
			
		setScaleX( G.scaleX );
		setScaleY( G.scaleY );
		
		setAnchorPoint(0, 0);
		
		
		
		
		CCSprite pBackground = new CCSprite("background.png");
		pBackground.setPosition( G.displayCenter() );
		
		addChild(pBackground, -2);
		
		m_bStart		= false;
		m_bEnable		= false;
		m_bPaused		= false;
		m_nCountUp		= 0;
		m_nCountDown	= 0;
		m_nDownRand		= 0;
		m_nUpRand		= 0;
		m_nCount		= 0;
		m_fScore		= 0;
		m_sUpRand		= 0;
		m_sDownRand		= 0;
		
		// With WALL_HEIGHT 122 the floor starts at y 244, and the ceiling starts 244 below the top
		// of the screen.
		m_fBaseDown		= WALL_HEIGHT * 2.0f;
		m_fBaseUp		= G.height - WALL_HEIGHT * 2.0f;
		
		m_fVelocity		= FIRST_VELOCITY;
		
		
		m_pDownArray	= new ArrayList<WallObject>();
		m_pUpArray		= new ArrayList<WallObject>();
		
		m_pObstacleArray= new ArrayList<Obstacle>();
		int i;
		// Adds 40 tiles to each row, alternating rows so both counts grow side by side.
		for( i=0 ; i<MAX_WALLS ; i++){
			addWall( DIRECTION.DIR_DOWN );
			addWall( DIRECTION.DIR_UP );
		}
			
		
			
		// Obstacles are only placed where both rows have tiles, so the shorter row's width sets
		// the limit; for example, counts of 50 and 55 give 50 * 122 = 6100 pixels.
		float minDistance = (m_nCountDown > m_nCountUp)?(m_nCountUp):(m_nCountDown);
		minDistance = minDistance * WALL_HEIGHT;
		
		
		DIRECTION dir = DIRECTION.DIR_DOWN;
		// Places an obstacle every 1098 pixels, starting with the floor row and then alternating;
		// with a 6100 limit, x = 1098, 2196, 3294, 4392 and 5490 give five obstacles.
		float realObstacleSpace = OBSTACLE_SPACE * WALL_HEIGHT;
			
	
		for( float x = realObstacleSpace ; x < minDistance ; x = x + realObstacleSpace ){
			if( dir == DIRECTION.DIR_DOWN ){
				WallObject pWall = getWallObject( x, dir);
				addObstacle( dir, pWall );	
				dir = DIRECTION.DIR_UP;
			}else{
				WallObject pWall = getWallObject( x, dir);
				addObstacle( dir, pWall );
				dir = DIRECTION.DIR_DOWN;
			}
		}
		
		
		
		m_pPlayer = new Player();
			
		addChild( m_pPlayer , 100);
		
		// Starts the player one wall height off the left edge; with anchor x at 1 its right edge
		// sits at that x.
		m_pPlayer.setPosition( -WALL_HEIGHT , G.height / 2.0f);
		
		m_pPlayer.setAnchorPoint(1, 0.5f);
		// Moves the player to x 427 (3.5 walls) at mid-height in 0.5 s, then calls setEnable
		// through CCCallFunc, which looks the method up by name, so renaming setEnable breaks it.
		CCMoveTo moveCenter = CCMoveTo.action(0.5f, CGPoint.ccp( WALL_HEIGHT * 3.5f , G.height/2.0f ));
		CCCallFunc changeEnable = CCCallFunc.action(this, "setEnable");
		CCSequence seq = CCSequence.actions(moveCenter, changeEnable);
		m_pPlayer.runAction( seq );
		
		
		
		
		


		// Atlas label whose glyphs are 34 by 43 pixels, starting at '0', drawn three times larger
		// at the top left.
		m_pScoreLabel = CCLabelAtlas.label("0", "font.png", 34, 43, '0');
		addChild( m_pScoreLabel , 999);
		m_pScoreLabel.setScale(3);
		m_pScoreLabel.setPosition( WALL_HEIGHT * 0.5f, G.height - WALL_HEIGHT * 1.5f);
		
		
		
		showMenu();
				
		setIsKeyEnabled(true);
		setIsTouchEnabled(true);
		
		// Pauses any other background track before switching to the game track, so two tracks
		// never play at once.
		if(G.music)
		{
			//play sound..
			if(G.bgSound.isPlaying()) G.bgSound.pause();
			G.bgSound = G.soundGame;
			G.bgSound.start();
		}
			
	}
  
	
	
	
	/**
	 * Appends one tile to the given row, placed flush against the right edge of the last tile, so
	 * it must be called while the list is in x order. The first tile of a row starts at x 0 on the
	 * row's base y.
	 */
	public void addWall(DIRECTION dir)
	{
		int sinDir = 0;
		
		
		// The ceiling uses count / CYCLE / 2, so its phase changes every 10 units instead of every
		// 5 and its wave is twice as long as the floor's.
		if(dir == DIRECTION.DIR_UP)
			sinDir = (m_nCountUp / CYCLE / 2 )% 4;
		else
			sinDir = ( m_nCountDown / CYCLE ) % 4;
		
		GROUND_TYPE type = randomGroundType();
		
		WallObject pObject = WallObject.createWithDirection( dir, type );
		addChild( pObject, 3 );
		
		ArrayList<WallObject>	pArray;
		CGPoint					pos;
		
		if( dir == DIRECTION.DIR_DOWN )
		{
			pArray = m_pDownArray;	
			pos = CGPoint.ccp(0, m_fBaseDown);
		}
		else
		{
			pArray = m_pUpArray;
			pos = CGPoint.ccp(0, m_fBaseUp);
		}
		
		
		// The y of a following tile comes from the previous tile, so the phase offsets add up into
		// a wave of rising and falling steps.
		int count = pArray.size();
		if( count > 0 )
		{			
			
			WallObject prevObject = pArray.get( count -1 );
			
			pos = prevObject.getPosition();
			
			CGPoint delta = CGPoint.ccp( prevObject.getContentSize().width , 0);
			
			pos = CGPoint.ccpAdd(pos, delta);
			
		}
		pArray.add( pObject );
			
		
		// Calculate position in Cycle.
		
		float offset;
		// Step size: the floor uses 122 / 5 * 2 = 48.8, the ceiling 24.4; both are halved below.
		// For example, floor count 12 gives phase (12/5)%4 = 2, so the tile is 24.4 lower than the
		// one before it.
		if( dir == DIRECTION.DIR_DOWN )
		{
			offset = WALL_HEIGHT / CYCLE * 2.0f;
		}
		else
		{
			offset = WALL_HEIGHT / CYCLE;
		}
		
		// Phases 0 and 3 raise the tile, 1 and 2 lower it, so over four phases the row goes up,
		// down twice and up again, back to its start height.
		switch( sinDir )
		{
			case 0:
				offset = offset / 2.0f;
				break;
			case 1:
				offset = -offset / 2.0f;
				break;
			case 2:
				offset = -offset / 2.0f;
				break;
			case 3:
				offset = offset / 2.0f;
				break;
		}
		pos.y += offset;
		
		
		pObject.setPosition( pos );
		
		// Wide tile types add two to the count, so the phase and the obstacle limit follow the
		// row's width rather than its tile count.
		if( dir == DIRECTION.DIR_DOWN )
		{
			m_nCountDown ++;
			
			if( type.ordinal() > GROUND_TYPE.GT_SMALL10.ordinal() )
				m_nCountDown ++;
		}
		else
		{
			
			m_nCountUp ++;
			if( type.ordinal() > GROUND_TYPE.GT_SMALL10.ordinal() )
				m_nCountUp ++;
		}
		
	}
	
	
	/**
	 * Returns the tile in the chosen row whose range [x, x + width) holds x, or null when none
	 * does, such as off either end of the row. The range's left end is inclusive and its right end
	 * exclusive, so a shared edge belongs to the right-hand tile.
	 */
	public WallObject getWallObject( float x , DIRECTION dir)
	{
		ArrayList<WallObject>	pArray;
		
		if( dir == DIRECTION.DIR_UP )
			pArray = m_pUpArray;
		else
			pArray = m_pDownArray;
		
		int count = pArray.size();
		
		for( int i=0 ; i<count ; i++ )
		{
			WallObject pObject = pArray.get( i );
			float fLeft = pObject.getPosition().x;
			float fSizeWidth = pObject.getContentSize().width;
			if( x >= fLeft && x < fLeft + fSizeWidth )
				return pObject;
		}
		return null;
	}
	
	/**
	 * Creates an obstacle on the given tile and appends it to the obstacle list; does nothing if
	 * pWall is null. Type and position depend on the last obstacle added, so the call order
	 * matters.
	 */
	public void addObstacle( DIRECTION dir, WallObject pWall )
	{
		if( pWall == null )
			return ;
		
		int count = m_pObstacleArray.size();
		Obstacle.OBSTACLE_TYPE type;
		Obstacle.OBSTACLE_POS	pos;
		
		// The very first obstacle is always a twin on the floor.
		if( count == 0 )
		{
			type = Obstacle.OBSTACLE_TYPE.OT_TWIN;
			pos = Obstacle.OBSTACLE_POS.OP_DOWN;
		}
		else
		{
			Obstacle pObject = m_pObstacleArray.get(count - 1);
			type = pObject.getType();
			Obstacle.OBSTACLE_POS lastPos = pObject.getPos();
			
			int spaceBetweenUpAndDown = 0;
			if( pWall != null )
			{
				spaceBetweenUpAndDown = getSpaceBetweenUpAndDown( pWall.getPosition().x );
			}
			
			// (int)(random * 100) ranges over 0..99, so % 2 splits evenly between 0 and 1.
			int rn = (int)(Math.random() * 100) % 2;
			pos = getNextObstaclePos( dir, lastPos, rn );
			
			// A middle obstacle can be one, twin or triple; a floor or ceiling one is only twin or
			// triple.
			if( pos == Obstacle.OBSTACLE_POS.OP_MID )
			{
				int temp = (int)(Math.random() * 100) % 3;
				
				if( temp == 0 )
					type = Obstacle.OBSTACLE_TYPE.OT_ONE;
				else if( temp == 1 )
					type = Obstacle.OBSTACLE_TYPE.OT_TWIN;
				else
					type = Obstacle.OBSTACLE_TYPE.OT_TRIPLE;
			
			}
			else
			{
				int temp = (int)(Math.random() * 100) % 2;
				if( temp == 0 )
					type = Obstacle.OBSTACLE_TYPE.OT_TWIN;
				else
					type = Obstacle.OBSTACLE_TYPE.OT_TRIPLE;
			}				
		}
		Obstacle pObject = Obstacle.createWithType( type , pos );
		
		CGPoint realPos = pWall.getPosition();
		// Middle obstacles are shifted off the tile: 244 up from a floor tile, or 488 down from a
		// ceiling tile.
		if( pos == Obstacle.OBSTACLE_POS.OP_MID )
		{
			if( dir == DIRECTION.DIR_DOWN )
			{
				realPos.y +=  WALL_HEIGHT * 2.0f;
			}
			else
			{
				realPos.y -=  WALL_HEIGHT * 4.0f;
			}
			 
		}
		
		pObject.setPosition( realPos );
		addChild( pObject, 1);
		
		m_pObstacleArray.add( pObject );
		
	}

	
	/**
	 * Builds the pause and music buttons at the top right and sets the music toggle from the saved
	 * setting. The button callbacks are looked up by method name, like the CCCallFunc calls.
	 */
	public void showMenu()
	{
		/* Show Menu Part */
				
		m_pPause = CCMenuItemImage.item("button/pause.png", "button/pause1.png", this, "onPauseClicked");
		
		
		CCMenuItemImage pSoundOn = CCMenuItemImage.item("button/music.png","button/music.png" );
		
		CCMenuItemImage pSoundOff = CCMenuItemImage.item("button/musicpressed.png","button/musicpressed.png" );
		
		m_pSound = CCMenuItemToggle.item( this, "onMusic", pSoundOn, pSoundOff );

		
		CCMenu pMenu1 = CCMenu.menu( m_pPause, m_pSound );
	
		addChild( pMenu1 , 10);
		
		pMenu1.setPosition( CGPoint.zero() );

  	m_pSound.setScale( 1.27f );
  	
  	m_pSound.setAnchorPoint( 1, 0.0f);
  	m_pSound.setPosition( G.width - WALL_HEIGHT * 2.0f, G.height - WALL_HEIGHT * 1.5f);
  	
  	m_pPause.setAnchorPoint( 1, 0.0f);
  	m_pPause.setPosition( G.width - WALL_HEIGHT * 0.5f, G.height - WALL_HEIGHT * 1.5f);			
  	
		// The same "GameInfo" preferences file and "music" key are written by onMusic; a missing
		// key counts as music on.
		SharedPreferences sharedPreferences = CCDirector.sharedDirector().getActivity().getSharedPreferences("GameInfo", Context.MODE_PRIVATE);
				
		boolean sound = sharedPreferences.getBoolean("music", true);
		
		// Toggle index 0 is the music-on image and 1 the music-off image.
		if( sound == true )
			m_pSound.setSelectedIndex(0);
		else	
			m_pSound.setSelectedIndex(1);
	}
	
	/**
	 * Runs onPause through a CCCallFunc on the pressed button instead of calling it directly.
	 */
	public void onPauseClicked(Object pSender)
	{
		CCMenuItemImage pPause = (CCMenuItemImage)pSender;
		CCScaleTo scaleTo1 = CCScaleTo.action( 0.1f, 1.2f );
		CCScaleTo scaleTo2 = CCScaleTo.action( 0.1f, 1.0f );
		CCCallFunc callBack = CCCallFunc.action(this, "onPause");
		pPause.runAction( callBack );
	}
	
	/**
	 * Picks one of seven ground types from 0..99 % 7; residues 0 and 1 get 15 values each and 2 to
	 * 6 get 14, so GT_LARGE1 and GT_LARGE2 come up slightly more often.
	 */
	public GROUND_TYPE randomGroundType()
	{
		int rn = (int)(Math.random() * 100) % 7;
		
		GROUND_TYPE retType = GROUND_TYPE.GT_SMALL1;
		
		switch( rn )
		{
			case 0:
				retType =  GROUND_TYPE.GT_LARGE1;
				break;
			case 1:
				retType =  GROUND_TYPE.GT_LARGE2;
				break;
			case 2:
				retType =  GROUND_TYPE.GT_LARGE3;
				break;
			case 3:
				retType =  GROUND_TYPE.GT_SMALL1;
				break;
			case 4:
				retType =  GROUND_TYPE.GT_SMALL2;
				break;
			case 5:
				retType =  GROUND_TYPE.GT_SMALL3;
				break;
			case 6:
				retType =  GROUND_TYPE.GT_SMALL4;
				break;
		}
		return retType;
	}
	
	/**
	 * Vertical gap between the ceiling and floor tiles at x, in whole wall heights, truncated: y
	 * 900 over y 244 gives 656 / 122 = 5.37, so 5. Returns MINI_SPACE when either row has no tile
	 * at x.
	 */
	public int getSpaceBetweenUpAndDown( float x )
	{
		WallObject downObject = getWallObject( x , DIRECTION.DIR_DOWN );
		WallObject upObject = getWallObject( x , DIRECTION.DIR_UP );
		
		if( upObject != null&& downObject != null )
		{
			return (int)((upObject.getPosition().y - downObject.getPosition().y) / WALL_HEIGHT);
		}
		return MINI_SPACE;
	}
	
	/**
	 * After a middle obstacle the next one goes to the side of dir; otherwise rn 0 picks the
	 * middle and rn 1 the side, so two middle obstacles never follow each other here.
	 */
	public Obstacle.OBSTACLE_POS getNextObstaclePos( DIRECTION dir, Obstacle.OBSTACLE_POS prev , int rn )
	{
		Obstacle.OBSTACLE_POS retPos;
		
		if( dir == DIRECTION.DIR_UP )
		{
			if (prev == Obstacle.OBSTACLE_POS.OP_MID )
				retPos =  Obstacle.OBSTACLE_POS.OP_UP;
			else
			{
				if( rn == 0 )
					retPos = Obstacle.OBSTACLE_POS.OP_MID;
				else
					retPos = Obstacle.OBSTACLE_POS.OP_UP;	
			}
		}
		else
		{
			if( prev == Obstacle.OBSTACLE_POS.OP_MID )
				retPos = Obstacle.OBSTACLE_POS.OP_DOWN;
			else
			{
				if( rn == 0 )
					retPos = Obstacle.OBSTACLE_POS.OP_MID;
				else
					retPos =  Obstacle.OBSTACLE_POS.OP_DOWN;	
			}
		}
		
		return retPos;
	}
	
	
	
	
	/**
	 * Flips the music flag, saves it with commit so it is written before the method returns, and
	 * starts or pauses the game track to match.
	 */
	public void onMusic(Object pSender)
	{
	
		G.music = !G.music;
	
		
		SharedPreferences sharedPreferences = CCDirector.sharedDirector().getActivity().getSharedPreferences("GameInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
				
		editor.putBoolean("music",G.music);
		editor.commit();
		
		
		if(G.music)
		{
			if(G.bgSound.isPlaying()) G.bgSound.pause();
			G.bgSound = G.soundGame;
			G.bgSound.start();
		} else {
			G.bgSound.pause();
		}
		
	}

	@Override
	public boolean ccKeyDown(int keyCode, KeyEvent event) {
		boolean bHandled = false;
		if( keyCode == KeyEvent.KEYCODE_BACK )
		{
			onBackButton();
			bHandled= true;
		}
		return bHandled;
	}
	
	/**
	 * Back key ends the app by killing its own process.
	 */
	public void onBackButton()
	{
		int pid = Process.myPid();
		Process.killProcess(pid);
		
		Runtime r = Runtime.getRuntime();
		r.gc();

		System.gc();
	}
	
	/**
	 * Freezes this layer's scheduled updates and actions and the player, and disables both buttons
	 * so they can't be pressed again while the pause dialog is up.
	 */
	public void onPause()
	{
		m_bPaused = true;
		
		pauseSchedulerAndActions();
		
		m_pPlayer.pause();
		
		m_pSound.setIsEnabled( false );
		m_pPause.setIsEnabled( false );

		
		Dialoge pDialog = new Dialoge();
		
		pDialog.setParent( this );
		pDialog.init( false, 0);
	}
	
	/**
	 * Undoes onPause and restarts the game track if music is on.
	 */
	public void onResume()
	{
		
		m_bPaused = false;
		
		resumeSchedulerAndActions();
		
		m_pPlayer.resume();
		
		m_pSound.setIsEnabled( true );
		m_pPause.setIsEnabled( true );
		
		if(G.music)
		{
			//play sound..
			if(G.bgSound.isPlaying()) G.bgSound.pause();
			G.bgSound = G.soundGame;
			G.bgSound.start();
		}
	}
	
	/**
	 * Touches are swallowed while paused and passed on before setEnable runs. The first enabled
	 * touch schedules updateGame, guarded by m_bStart so it is only scheduled once; each touch
	 * then sets the player to fly.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		boolean bHandled = true;
		if( m_bPaused )
		{
		}
		else if( !m_bEnable )
		{
			bHandled = false;
		}
		else
		{
			if( m_bStart == false ){
				schedule("updateGame");
				m_bStart = true;
			}
			m_pPlayer.setStatus( PLAYER_STATUS.PS_FLY );
		}
		return bHandled;
	}
	
	
	/**
	 * Releasing a touch makes the player fall, but only once the game has started.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		if( m_bPaused )
		{
		}
		else
		{
			if( m_bStart )
				m_pPlayer.setStatus( PLAYER_STATUS.PS_FALL );
		}
		return true;
	}
	
	/**
	 * Called by the entry action once the player reaches its start point.
	 */
	public void setEnable()
	{
		m_bEnable = true;
		m_posOld = m_pPlayer.getPosition();
	}
	
	/**
	 * One frame of play: scroll first, then recycle, then move the player, and only then test
	 * collisions against the new positions.
	 */
	public void updateGame(float dt)
	{
		COLLISION_TYPE colType;
		
		moveForward( dt );
		
		removeExtraMap();
		
		m_pPlayer.update( dt );
		
		colType = checkCollision();
		
		gameOver( colType );
	}
	
	/**
	 * Any hit stops actions, touch input and all scheduled methods, including updateGame, so this
	 * runs once per game.
	 */
	public void gameOver( COLLISION_TYPE type )
	{
		if( type != COLLISION_TYPE.COL_NONE )
		{
			stopAllActions();
			setIsTouchEnabled(false);
			unscheduleAllSelectors();
			
			m_pPlayer.stop();

			m_pSound.setIsEnabled( false );
			m_pPause.setIsEnabled( false );
			
			gameOverMake();
			
		}
			
	}
	/**
	 * Death sequence: rotate the player upright in 0.05 s, switch to the final dead frame, play
	 * the 7 frames at 0.1 s each (0.7 s), then drop to below the floor, then show the result. The
	 * drop speed is FIRST_VELOCITY * 10 = 300 pixels per second, so a 600 pixel drop takes 2 s.
	 */
	private void gameOverMake()
	{
		
		ArrayList<CCSpriteFrame> pArray = new ArrayList<CCSpriteFrame>();
		
		for( int i=0 ; i<m_nDieFrames ; i++ )
		{
			String name;
			CCTexture2D texture2;
			CGRect rect;
			CCSpriteFrame pFrame;
			
			// Frames dead1.png to dead7.png, each framed by its full texture size.
			name = String.format("dead/dead%d.png", i + 1);
			
			texture2 = CCTextureCache.sharedTextureCache().addImage( name );		
			rect = CGRect.make( 0, 0 , texture2.getContentSize().width, texture2.getContentSize().height );
			
			pFrame = CCSpriteFrame.frame( texture2 , rect , CGPoint.zero() );
			
			pArray.add( pFrame );
		}
		
		CCAnimation pAnimation = CCAnimation.animation("dieAnim", 0.1f , pArray);
		CCAnimate animate = CCAnimate.action( pAnimation );
		
		float height = getPlayerDieHeight();
		float dist = m_pPlayer.getPosition().y - height;
		
		float time = dist / ( FIRST_VELOCITY * 10.0f );
		
		CCRotateTo rotate = CCRotateTo.action( 0.05f , 0.0f);

		CCMoveTo moveTo = CCMoveTo.action( time, CGPoint.ccp( m_pPlayer.getPosition().x, height ) );
		CCCallFunc callback = CCCallFunc.action(this, "playerDieBefore");
		CCCallFunc callback2 = CCCallFunc.action(this, "callbackFromColl");

		CCSequence seq = CCSequence.actions( rotate, callback, animate, moveTo, callback2);
		
		m_pPlayer.runAction( seq );

	}
	
	/**
	 * Target y for the death fall: one wall height below the floor tile under the player's x, or
	 * 122 when no floor tile covers that x.
	 */
	public float getPlayerDieHeight()
	{
		float x = m_pPlayer.getPosition().x;
		WallObject pWall = getWallObject( x, DIRECTION.DIR_DOWN );
		
		float height;
		
		if( pWall == null )
		{
			height = m_fBaseDown - WALL_HEIGHT;
		}
		else
		{
			height = pWall.getPosition().y - WALL_HEIGHT;
		}
		return height;
	}
	public void playerChangeDieShape()
	{
		m_pPlayer.changeMeDie();
	}
	public void playerChange2()
	{
		CCTexture2D texture2 = CCTextureCache.sharedTextureCache().addImage( "player/die2.png" );		
		CGRect rect = CGRect.make( 0, 0 , texture2.getContentSize().width, texture2.getContentSize().height );
		
		m_pPlayer.setTexture(texture2);
		m_pPlayer.setTextureRect(rect);
	}
	/**
	 * Removes the player's children and shows the final death frame.
	 */
	public void playerDieBefore()
	{
		m_pPlayer.removeAllChildren(true);
		CCTexture2D texture2 = CCTextureCache.sharedTextureCache().addImage( "dead/dead7.png" );		
		CGRect rect = CGRect.make( 0, 0 , texture2.getContentSize().width, texture2.getContentSize().height );
		
		m_pPlayer.setTexture(texture2);
		m_pPlayer.setTextureRect(rect);
	}
	/**
	 * Last step of the death sequence: opens the result dialog with the score truncated to an int,
	 * then asks the app for an interstitial ad.
	 */
	public void callbackFromColl()
	{
		Dialoge pDialog = new Dialoge();
		
		pDialog.setParent( this );
		pDialog.init( true, (int)m_fScore  );
		
		MainActivity.app.showInterstitialAds();
		
		
	}
	
	/**
	 * Adds 0.2 points per call, so one point every 5 frames, and moves every tile and obstacle
	 * left by the current speed. The move is per call and does not use dt.
	 */
	@SuppressLint("DefaultLocale")
	public void moveForward( float dt )
	{
		int nScore;
		
		m_fScore += 0.2;
				
		nScore = (int)m_fScore;
		
		String strName = String.format("%d",nScore);
		  		
		m_pScoreLabel.setString(strName);
		
		// Integer division steps the speed every 100 points: score 250 gives 30 + 2 * 3 = 36
		// pixels per frame.
		m_fVelocity = FIRST_VELOCITY + (nScore / 100)  * VEL_INCREASE;
		
		// Scales the player's angle change by scroll speed: at base speed the result equals
		// velocityY * ANGLEACCEL / FLY_VELOCITY, so a velocityY of FLY_VELOCITY gives ANGLEACCEL,
		// and faster scrolling gives a smaller angle.
		float k = Player.FLY_VELOCITY / (FIRST_VELOCITY * Player.ANGLEACCEL);
		
		m_pPlayer.setAngleAccel( m_pPlayer.getVelocityY() / ( m_fVelocity * k ) );
		
		
		CGPoint	posDelta = CGPoint.ccp(-m_fVelocity, 0);
		int nCount = m_pDownArray.size();
		int i;
		for( i=0 ; i<nCount ; i++){
			
			WallObject pObject = m_pDownArray.get(i);
			
			CGPoint	pos = pObject.getPosition();
				
			pObject.setPosition( CGPoint.ccpAdd( pos , posDelta ));

		}
			
		
		nCount = m_pUpArray.size();
		for( i=0 ; i<nCount ; i++){
			WallObject pObject = m_pUpArray.get(i);
			
			CGPoint	pos = pObject.getPosition();
				
			pObject.setPosition( CGPoint.ccpAdd( pos , posDelta ));
		}
		
		nCount = m_pObstacleArray.size();
		for (i=0 ; i<nCount ; i++){
			
			Obstacle pObject = m_pObstacleArray.get(i);
			
			CGPoint pos = pObject.getPosition();
			
			pObject.setPosition( CGPoint.ccpAdd(pos, posDelta));
			
		}
	}
	
	
	/**
	 * Collects pieces whose x is below -244 (two wall heights off the left edge) and recycles them
	 * to the right end.
	 */
	public void removeExtraMap()
	{
	
		int nCount;
		int i;

		ArrayList<WallObject>	pArray1 = new ArrayList<WallObject>();
		
		nCount = m_pDownArray.size();
		for( i=0 ; i<nCount ; i++ ){	
			WallObject pObject = m_pDownArray.get(i);
			
			CGPoint pos = pObject.getPosition();
			
			// moveBackMap recycles only the first tile collected, so at most one tile per row
			// moves per frame.
			if( pos.x < -WALL_HEIGHT * 2.0f )
			{
				pArray1.add( pObject );
			}
		}
	
		moveBackMap( pArray1, OBJECT_TYPE.OBT_DOWNWALL );
		
		ArrayList<WallObject>	pArray2 = new ArrayList<WallObject>();
		
		nCount = m_pUpArray.size();
		for( i=0 ; i<nCount ; i++ ){	
			WallObject pObject = m_pUpArray.get(i);
			
			CGPoint pos = pObject.getPosition();
			
			if( pos.x < -WALL_HEIGHT * 2.0f )
			{
				pArray2.add( pObject );
			}
		}
	
		moveBackMap( pArray2, OBJECT_TYPE.OBT_UPWALL );
		
		
		// Obstacles are recycled inside this loop, and moveBackObstacle reorders the same list
		// while the loop walks it.
		nCount = m_pObstacleArray.size();
		for (i=0 ; i<nCount ; i++)
		{
			Obstacle pObject = m_pObstacleArray.get(i);
			
			CGPoint pos = pObject.getPosition();
			
			if( pos.x < -WALL_HEIGHT * 2.0f )
			{	
				moveBackObstacle( pObject );
			}
		}
		
	}
	
	/**
	 * Moves an obstacle that went off the left edge to 9 or 10 wall widths past the last obstacle,
	 * gives it a new random type and position, sets its y from the tile at its new x, and moves it
	 * to the end of the list.
	 */
	public void moveBackObstacle( Obstacle pObject )
	{
			
		if( pObject == null )
			return;
		
		int nlast = m_pObstacleArray.size() -1;
		
		Obstacle pLast = m_pObstacleArray.get( nlast );
		
		// Calculate position
		CGPoint pos = pLast.getPosition();
		
		// 9 or 10 units gives a gap of 1098 or 1220 pixels after the last obstacle.
		float space = OBSTACLE_SPACE + (int)(Math.random() * 100) % 2;
		pos.x += WALL_HEIGHT * space;
		pos.y = pObject.getPosition().y;
		
		pObject.setPosition( pos );
		
		
		// ReRandom...
		float wallSpace = getSpaceBetweenUpAndDown( pos.x );
		
		if( wallSpace < MINI_SPACE )
			pObject.setType( Obstacle.OBSTACLE_TYPE.OT_ONE );
		
		
		
		
		// Each of the three types and each of the three positions is drawn from 0..99 % 3, so
		// residue 0 gets 34 values and 1 and 2 get 33 each.
		int randType = (int)(Math.random() * 100) % 3;
		
		switch( randType )
		{
			case 0:
				pObject.setType( Obstacle.OBSTACLE_TYPE.OT_ONE );
				break;
			case 1:
				pObject.setType( Obstacle.OBSTACLE_TYPE.OT_TWIN );
				break;
			case 2:
				pObject.setType( Obstacle.OBSTACLE_TYPE.OT_TRIPLE );
				break;
		}
		
		
		
		
		int randPos = (int)(Math.random() * 100) % 3;
		switch ( randPos )
		{
			case 0:
				pObject.setPos( Obstacle.OBSTACLE_POS.OP_DOWN );
				break;
			case 1:
				pObject.setPos( Obstacle.OBSTACLE_POS.OP_MID );
				break;
			case 2:
				pObject.setPos( Obstacle.OBSTACLE_POS.OP_UP );
				break;
		}
		
		// changeType must run after both setType and setPos so the obstacle shows the new
		// combination.
		pObject.changeType();
		
		Obstacle.OBSTACLE_POS obtPos = pObject.getPos();
		
		float realPosY = 0.0f;
		WallObject pWall;
		
		// Floor and ceiling obstacles take the y of the tile under them, or the row's base y when
		// no tile covers x.
		switch( obtPos )
		{
			case OP_DOWN:
			
				pWall = getWallObject( pObject.getPosition().x, DIRECTION.DIR_DOWN);
				if( pWall == null )
					realPosY = m_fBaseDown;
				else
					realPosY = pWall.getPosition().y;	
				break;
			// Middle obstacles sit 244 or 366 above the floor tile, or at the midpoint of the two
			// base heights when no floor tile covers x.
			case OP_MID:
				int rn = (int) (Math.random() * 100) % 2;
				
				pWall = getWallObject( pObject.getPosition().x, DIRECTION.DIR_DOWN);
				
				if( pWall == null )			
					realPosY = (m_fBaseUp + m_fBaseDown) / 2.0f;
				else
				{
					realPosY = pWall.getPosition().y;	
					if( rn == 0)
						realPosY += WALL_HEIGHT * 2.0f;
					else
						realPosY += WALL_HEIGHT * 3.0f;
				}
				break;
			case OP_UP:
				
				pWall = getWallObject( pObject.getPosition().x, DIRECTION.DIR_UP );
				if( pWall == null )
					realPosY = m_fBaseUp;
				else
					realPosY = pWall.getPosition().y;
				break;
		}
		
		
		pObject.setPosition( pObject.getPosition().x , realPosY );
		
		
		// Change Position in ArrayList
				
		int i,  currentIndex = 0;
		int nCount = m_pObstacleArray.size();
		
		// Finds the obstacle's index by equals; the last match wins, and 0 is used if it is not
		// found.
		for( i=0 ; i< nCount ; i++ )
		{
			if( m_pObstacleArray.get(i).equals( pObject ) )
			{
				currentIndex = i;
			}
		}
		
		// Swaps the obstacle forward one step at a time to the end of the list, keeping the others
		// in order, so the list stays sorted by x.
		for( i= currentIndex ; i < nCount - 1 ; i++ ){
			Obstacle pObstacle = m_pObstacleArray.get( i+1 );
			m_pObstacleArray.set( i+1, m_pObstacleArray.get(i) );
			m_pObstacleArray.set( i, pObstacle);
		}
		
	}
	
	/**
	 * Moves the first tile in pArray to the right edge of the last tile in its row, sets its y
	 * from the row's slope state, and moves it to the end of the row list. Does nothing on an
	 * empty pArray.
	 */
	public void moveBackMap( ArrayList<WallObject> pArray, OBJECT_TYPE objectType )
	{
		ArrayList<WallObject> pRealArray;
		
		
		if( pArray.size() == 0 ) return;
		
		if( objectType == OBJECT_TYPE.OBT_DOWNWALL)
			pRealArray = m_pDownArray;
		else
			pRealArray = m_pUpArray;
			
		// Only this tile is moved; others in pArray stay where they are until a later frame.
		WallObject pMoveWall = pArray.get(0);
		
		int nlast = pRealArray.size();
		
		//Calculate Position...
		
		WallObject pLastWall = pRealArray.get( nlast - 1);
		
		// Placing against the last tile's right edge keeps the row without gaps, as long as the
		// list is in x order.
		pMoveWall.setPosition( pLastWall.getPosition().x + pLastWall.getContentSize().width, pMoveWall.getPosition().y);
		
		
		// -------------------------------------------------------------
		//  Change Shape of the moved Wall
		//--------------------------------------------------------------
		if( objectType == OBJECT_TYPE.OBT_DOWNWALL )
		{
			if( m_nDownRand <= 0 )
			{
				// m_nDownRand is a countdown of how many more walls keep the current slope. It
				// draws a value from 0 to 2*OBSTACLE_SPACE-1 (0..17). A draw of 0 drops to -1
				// after the decrement below, and the slope is redrawn on the next wall.
				m_nDownRand = (int) (Math.random() * 100) % (OBSTACLE_SPACE * 2) ;
				
				// Each redraw steps the slope sign through -1, 1, 0 and back to -1, starting from
				// 0: falling, rising, flat.
				if( m_sDownRand == -1 )
					m_sDownRand = 1;
				else
					m_sDownRand --;
				
			}
			
			m_nDownRand -- ;
			
			
			
			// Each tile changes y by 122 / 9 ≈ 13.6 from the last tile while the slope is
			// non-zero.
			float offset = WALL_HEIGHT / OBSTACLE_SPACE;
			float realPosY;
			realPosY = pLastWall.getPosition().y;

			if( m_sDownRand == 1)
			{
				realPosY += offset;
			}
			else if( m_sDownRand == -1 )
			{
				realPosY -= offset;
			}
			
			// Keeps the floor between y 122 and 366 (base + one wall): a step past either bound is
			// undone by twice the offset, and the countdown resets so the slope is redrawn on the
			// next tile.
			if( realPosY > m_fBaseDown + WALL_HEIGHT  )
			{
				realPosY -= 2.0f * offset;
				m_nDownRand = 0;
			} 
			else if( realPosY < WALL_HEIGHT )
			{
				realPosY += 2.0f * offset;
				m_nDownRand = 0;
			}
			pMoveWall.setPosition(  pMoveWall.getPosition().x,  realPosY );
		}
		else 
		{
			// The ceiling countdown draws 0..35 (OBSTACLE_SPACE * 4), so its slopes last up to
			// twice as long as the floor's 0..17.
			if( m_nUpRand <= 0 )
			{
				m_nUpRand = (int) (Math.random() * 100) % (OBSTACLE_SPACE * 4) ;
				if( m_sUpRand == -1 )
					m_sUpRand = 1;
				else
					m_sUpRand --;
			}
			
			m_nUpRand -- ;
			
			
			float offset = WALL_HEIGHT / OBSTACLE_SPACE;
			float realPosY;
			realPosY = pLastWall.getPosition().y;
			if( m_sUpRand == 1)
			{
				realPosY += offset;
			}
			else if( m_sUpRand == -1 )
			{
				realPosY -= offset;
			}
			
			// Keeps the ceiling between one wall below its base and one wall below the top of the
			// screen, undoing the step and forcing a redraw when it goes past either bound.
			if( realPosY < m_fBaseUp - WALL_HEIGHT     )
			{
				realPosY += 2.0f * offset;
				m_nUpRand = 0;
			}
			else if( realPosY > G.height - WALL_HEIGHT )
			{
				realPosY -= 2.0f * offset;
				m_nUpRand = 0;
			}
			pMoveWall.setPosition(  pMoveWall.getPosition().x,  realPosY );			

		}
		//-------------------------------------------------------
		
		// Change position in ArrayList
		
		int nCount = pRealArray.size();
		int i;
		
		// Moves the tile to the end by swapping it forward, so the row list stays in x order for
		// getWallObject and the next recycle.
		int currentIndex = pRealArray.indexOf( pMoveWall );
		
		for( i=currentIndex ; i < nCount - 1 ; i++ ){
			WallObject pWall = pRealArray.get(i+1);
			pRealArray.set( i+1, pRealArray.get(i));
			pRealArray.set( i, pWall );
		}
		
	}
	
	
	
	/**
	 * Returns the first hit in the order floor tiles, ceiling tiles, obstacles; floor and ceiling
	 * tiles are tested with their full bounding box, and obstacles with their own client rect.
	 */
	public COLLISION_TYPE checkCollision()
	{
		int i;
		CGRect playerRect = m_pPlayer.getClientRect();
		
		for( i=0 ; i<m_pDownArray.size() ; i++ ){
			WallObject pObject = m_pDownArray.get(i);
			
			CGRect wallRect = pObject.getBoundingBox();
			
			if( CGRect.intersects(playerRect, wallRect) )
			{
				return COLLISION_TYPE.COL_DOWN;
			}
			
		}
		for( i=0 ; i<m_pUpArray.size() ; i++ ){
			WallObject pObject = m_pUpArray.get(i);
			
			CGRect wallRect = pObject.getBoundingBox();
			
			if( CGRect.intersects(playerRect, wallRect) )
			{
				return COLLISION_TYPE.COL_UP;
			}
		}
		
		for( i=0 ; i<m_pObstacleArray.size() ; i++ ){
			Obstacle pObject = m_pObstacleArray.get(i);
			
			CGRect wallRect = pObject.getClientRect();
			
			if( CGRect.intersects(playerRect, wallRect ))
			{
				return COLLISION_TYPE.COL_OBSTACLE;
			}
			
			// Obstacles are tested against both the player's client rect and its body rect, so
			// touching either one counts as a hit.
			CGRect bodyRect = m_pPlayer.getBodyRect();
			
			if( CGRect.intersects(bodyRect, wallRect) )
			{
				return COLLISION_TYPE.COL_OBSTACLE;
			}
			
			
		}
			
		return COLLISION_TYPE.COL_NONE;
	}
}
