/*
 * Runs an AndEngine live wallpaper: a scrolling background, optional sun rays, a shine particle
 * effect and ten balloons, all drawn into a render texture and then to the screen through a ripple
 * shader. Startup runs onCreateEngineOptions (screen size, camera), then onCreateResources
 * (texture atlases, shader), then onCreateScene (entities, sound, and a per-update handler that
 * rebuilds everything when the background or sun ray setting changes). Touches are mapped into
 * scene coordinates for the shine and balloons, start a ripple on press and pan the camera on
 * horizontal drags. Screen size, atlas regions and ripple counters are shared by these paths, so
 * atlases must be loaded before LoadResources builds sprites from their regions.
 */
package talsaria.lwp.balloons;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.io.IOException;

import talsaria.particles.ParticleShine;
import talsaria.sprites.SpriteBalloon;
import talsaria.sprites.SpriteMovable;
import talsaria.utils.Utils;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.render.RenderTexture;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;

public class LiveWallpaperService extends BaseLiveWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener, IOffsetsChanged {

	private static final String TAG="!talsaria.lwp.balloons";
	
	private Scene mScene;
	private SmoothCamera mCamera;

	/**
	 * Each atlas holds one image; AtlasesLoad creates atlasBkg and atlas1 to atlas7, and its clear
	 * pass unloads whichever of them are non-null.
	 */
	BitmapTextureAtlas atlasBkg,atlas1,atlas2,atlas3,atlas4,atlas5,atlas6,atlas7,atlas8,atlas9,atlas10,atlas11,atlas12,atlas13,atlas14;

	ITextureRegion regionBkg;
	ITextureRegion regionBack;
	SpriteMovable spriteBack;
	ITextureRegion regionSunRay;
	ParticleSunRays particleSunRays;
	ITextureRegion regionShine;
	ParticleShine particleShine;
	/**
	 * Five balloon images are shared round-robin by the ten balloon sprites, so sprite i uses
	 * image i % 5.
	 */
	ITextureRegion[] regionsBalloons =new ITextureRegion[5];
	SpriteBalloon[] spritesBalloons =new SpriteBalloon[10];

	HUD mhud = new HUD();

	/**
	 * Background index used at the last atlas load; the update handler compares it with App.prfBkg
	 * to detect a change.
	 */
	int prfBkg = 0;

	int screenWidth =0;
	int screenHeight =0;

	/**
	 * -1 marks that no wallpaper offset has been received yet.
	 */
	float previousScreenOffset = -1;
	boolean firstOnSurfaceChanged = true;

	/**
	 * Last touch position in raw screen pixels, y measured from the top, used as the origin for
	 * the next move event's drag.
	 */
	float mTouchX = 0;
	float mTouchY = 0;
	int homeScreensCount = 0;
	int currentScreen = 0;
	
	/**
	 * Sun ray setting used at the last LoadResources, compared with App.prfSunrays by the update
	 * handler.
	 */
	boolean prfSunrays = true;
	Sound mSound;

	/**
	 * Offscreen target the scene is drawn into each frame, sized to the camera surface and
	 * discarded when the surface size changes.
	 */
	public RenderTexture mRenderTexture = null;
	public UncoloredSprite mRenderTextureSprite = null;

	@Override
	public LimitedFPSEngine onCreateEngine(EngineOptions pEngineOptions) {
		return getNewEngine(pEngineOptions);
	}

	LimitedFPSEngine getNewEngine(EngineOptions pEngineOptions) {
        // The engine is capped at 60 frames per second.
        return new LimitedFPSEngine(pEngineOptions, 60) {
                private boolean mRenderTextureInitialized;

                @Override
                @SuppressLint("WrongCall") public void onDrawFrame(GLState pGLState) throws InterruptedException {
                        // The render texture needs the GL state passed to drawing, so it is built
                        // on the first drawn frame.
                        if (!mRenderTextureInitialized) {
                        	initRenderTextures(pGLState);
                        	mRenderTextureInitialized = true;
                        }
                        final int surfaceWidth = mCamera.getSurfaceWidth();
                        final int surfaceHeight = mCamera.getSurfaceHeight();
                        // draw the scene into the render texture, then draw it on screen through the ripple shader
                        if (  mRenderTexture != null) {
                        	// Between begin and end the scene goes into the texture instead of the
                        	// screen; while the texture is null the scene is drawn straight to the
                        	// screen.
                        	mRenderTexture.begin(pGLState);
                        }
                        super.onDrawFrame(pGLState);
                        if (  mRenderTexture != null) {
                        	mRenderTexture.end(pGLState);
                        }
                        // The captured frame is drawn as a sprite under a pixel-sized orthographic
                        // projection from (0,0) to the surface size, and the previous projection
                        // is restored afterwards.
                        pGLState.pushProjectionGLMatrix();
                        pGLState.orthoProjectionGLMatrixf(0, surfaceWidth, 0, surfaceHeight, -1, 1);
                        if (mRenderTextureSprite != null) {
                                mRenderTextureSprite.onDraw(pGLState, mCamera);
                        }
                        pGLState.popProjectionGLMatrix();
                }
        };
	}
	
	/**
	 * Creates the render texture at the current surface size if none exists, initialises it on the
	 * given GL state and wraps it once in a sprite centred at half the screen size. It runs on the
	 * first frame and on each surface change; when the size changed, onSurfaceChanged nulls both
	 * fields first so they are rebuilt at the new size.
	 */
	void initRenderTextures(final GLState pGLState) {
        final int surfaceWidth = mCamera.getSurfaceWidth();
        final int surfaceHeight = mCamera.getSurfaceHeight();
		if (mRenderTexture == null) {
			mRenderTexture = new RenderTexture(getTextureManager(), surfaceWidth, surfaceHeight);
		}
        mRenderTexture.init(pGLState);

        if (mRenderTextureSprite==null) {
                final ITextureRegion renderTextureTextureRegion = TextureRegionFactory.extractFromTexture(mRenderTexture);
                mRenderTextureSprite = new UncoloredSprite(screenWidth / 2, screenHeight / 2, renderTextureTextureRegion, getVertexBufferObjectManager()) {
                        // Before each draw of the sprite the ripple shader is bound, the ripple
                        // advances by one step of 25 and its uniforms are uploaded. With
                        // mWaveLength 2000 a ripple lasts 80 frames: the first frame leaves 1975,
                        // giving time -1.975 and alive fraction 0.9875; with 1000 left they are
                        // -1.0 and 0.5. Once the count reaches 0 both uniforms stay 0.
                        @Override protected void preDraw(final GLState pGLState, final Camera pCamera) {
                                setShaderProgram(ShaderScreenRipple.getInstance());
                                super.preDraw(pGLState, pCamera);

                                if (mCurrentWaveLength > 25) mCurrentWaveLength -= 25; else mCurrentWaveLength = 0;
                                
                                final float currentTime =  -0.001f * mCurrentWaveLength ;
                                final float aliveTimer = mCurrentWaveLength / (float) mWaveLength;
                                
                                // Resolution uses the screen size, while the drop centre is in raw
                                // touch pixels with y from the top.
                                GLES20.glUniform4f(ShaderScreenRipple.sUniformResolution, screenWidth, screenHeight, mDropCenterX, mDropCenterY);
                                GLES20.glUniform2f(ShaderScreenRipple.sUniformTime, currentTime, aliveTimer);
                        }
                };
        }
	}//initRenderTextures


	/**
	 * Pans the camera 75 pixels per call, right when toLeft is true and left otherwise; maxV only
	 * gates the move. Below 0.1 nothing happens, which with the caller's scaling ignores drag
	 * steps under 2% of the screen width, e.g. under 21.6 px on a 1080 px screen. The smooth
	 * camera eases toward the new centre and its bounds stop it at the background edges.
	 */
	void smoothMoveSprites(boolean toLeft, float maxV) {
		if (maxV < 0.1f)return;
		float deltaX = 75;	float posX = mCamera.getCenterX();
		posX=posX+(toLeft ? deltaX: -deltaX);
		float posY = mCamera.getCenterY();
		mCamera.setCenter(posX, posY);
	}

	/**
	 * Plays the tap sound only when App enables sound and at least App.pauseBetweenPlaying ms have
	 * passed since the last play. The timestamp is stored before playing, so a playback that
	 * throws still starts the pause; the exception is swallowed.
	 */
	void playSound() {
		if (App.playSound) {
			if ( (System.currentTimeMillis()-App.lastPlayingSound)>=App.pauseBetweenPlaying ) {
				if ( mSound != null) {
					App.lastPlayingSound = System.currentTimeMillis();
					try {
						mSound.play();
					}catch (Exception e) { }
				}
			}
		}
	}



	@Override
	public void _onTouch( MotionEvent event) {
		if (event != null) {
			// xOff is how far the camera has panned from its starting centre, so adding it maps
			// screen x to scene x; y is flipped to the scene's bottom-up axis.
			float xOff = mCamera.getCenterX() - screenWidth / 2;


			if (particleShine != null) {
				particleShine.touch(event.getX() + xOff, screenHeight - event.getY());
			}
			for (int i = 0; i < spritesBalloons.length; i++) {
				if (spritesBalloons[i] != null) {
					spritesBalloons[i].touch(event.getX() + xOff,
							screenHeight - event.getY());
				}
			}



			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				mTouchX = event.getX();
				mTouchY = event.getY();
				// A new ripple starts only when none is running and the ripple setting is on; a
				// press during a ripple only plays the sound.
				if (mCurrentWaveLength == 0  && App.prfWaterRipple) {
					mCurrentWaveLength = mWaveLength;
					mDropCenterX = mTouchX;
					mDropCenterY = mTouchY;
				}
				playSound();
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				float newX = event.getX();
				float newY = event.getY();

				// A leftward drag (negative dx) pans the camera right and a rightward one pans it
				// left; the value passed is the drag step as a fraction of screen width, times 5.
				float dx = (newX - mTouchX);
				if (dx < 0) {
					smoothMoveSprites(true, -(dx / screenWidth) * 5);
				} else {
					smoothMoveSprites(false, (dx / screenWidth) * 5);
				}
				// The origin moves with every event, so dx is the step since the last event, not
				// the distance from the press.
				mTouchX = newX;
				mTouchY = newY;
			}
			super._onTouch(event);
		}
	}

	/**
	 * Stores the default display's size in pixels in screenWidth and screenHeight.
	 */
	void getScreenWidthHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		this.screenWidth = dm.widthPixels;
		this.screenHeight = dm.heightPixels;
	}//getScreenWidthHeight

	
	
	/**
	 * Builds the scene entities from regions already loaded by AtlasesLoad and needs mScene and
	 * mCamera to exist. With clear, the existing entities are detached and dropped first, so the
	 * scene holds only one set.
	 */
	void LoadResources(boolean clear) {
		 
		if (clear) {
			if (spriteBack != null) {
				spriteBack.detachSelf();
				spriteBack = null;
			}
			if (particleSunRays != null) {
				particleSunRays.detachSelf();
				particleSunRays = null;
			}
			if (particleShine != null) {
				particleShine.detachSelf();
				particleShine = null;
			}

			for (int i = 0; i < spritesBalloons.length; i++) {
				if (spritesBalloons[i] != null) {
					spritesBalloons[i].detachSelf();
					spritesBalloons[i]=null;
				}
			}
		
		}//if (clear) 
		
		
		
		// The background fills the screen height, takes its width from the image proportions via
		// Utils.proportionalF, and is never narrower than the screen.
		final float backHeight = screenHeight;
		float backWidth = Utils.proportionalF (regionBack.getHeight(),backHeight ,regionBack.getWidth());
		if  (backWidth<screenWidth) backWidth = screenWidth;
		spriteBack = new SpriteMovable(screenWidth, screenWidth/2, screenHeight/2, backWidth, backHeight, regionBack,	getVertexBufferObjectManager());
		spriteBack.setZIndex(0);	
		mScene.attachChild(spriteBack);	
		// Horizontal bounds span the background's left and right edges; the vertical minimum and
		// maximum are both half the screen height, which keeps the camera from moving vertically.
		mCamera.setBoundsEnabled(true);
		mCamera.setBounds(spriteBack.getX()-spriteBack.getWidth()/2, screenHeight/2,spriteBack.getX()+spriteBack.getWidth()/2, screenHeight/2);    				    			
		
		prfSunrays = App.prfSunrays;
		if  (prfSunrays) {
			particleSunRays = new ParticleSunRays(screenWidth, screenHeight, regionSunRay, getVertexBufferObjectManager());
			particleSunRays.setZIndex(250);
			mScene.attachChild(particleSunRays);
		}

		// The shine effect is sized by the smaller screen side.
		float shine_size = screenHeight;
		if (screenWidth<shine_size) shine_size=screenWidth;
		particleShine = new ParticleShine(shine_size,regionShine,	getVertexBufferObjectManager());
		particleShine.setZIndex(500);
		mScene.attachChild(particleShine);	 

		//Create balloons
		int r = 0;
		// Each balloon's height comes from Utils.proportionalF with a base of 100 and the smaller
		// screen side against 480, and its width keeps the chosen image's proportions.
		for (int i = 0; i < spritesBalloons.length; i++) {
			int ZInd = 250;
			float balloon_size = 100.0f;
			if (r>=regionsBalloons.length) r=0;
			float min_screen_size = screenWidth<screenHeight ? screenWidth : screenHeight;
			float balloonH = Utils.proportionalF(480, min_screen_size, balloon_size);
			float balloonW = Utils.proportionalF(regionsBalloons[r].getHeight(),balloonH, regionsBalloons[r].getWidth());
			spritesBalloons[i] = new SpriteBalloon(false,
					screenWidth, screenHeight,
					balloonW, balloonH,
					regionsBalloons[r],
					getVertexBufferObjectManager() );			
			spritesBalloons[i].setZIndex(ZInd);
			mScene.attachChild(spritesBalloons[i]);						
			r++;
		}
		// Applies the z-indices: background 0, sun rays and balloons 250, shine 500 on top.
		mScene.sortChildren();
	}//LoadResources

	
	
	/**
	 * Loads the textures that every entity is drawn from. With clear, the entities using these
	 * regions are detached first and then each non-null atlas is unloaded, so LoadResources must
	 * run afterwards to rebuild them. The background image is picked by App.prfBkg, and that value
	 * is remembered in prfBkg.
	 */
	void AtlasesLoad(boolean clear) {		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		if (clear) {
			if (spriteBack != null) {
				spriteBack.detachSelf();
				spriteBack = null;
			}
			if (particleSunRays != null) {
				particleSunRays.detachSelf();
				particleSunRays = null;
			}
			if (particleShine != null) {
				particleShine.detachSelf();
				particleShine = null;
			}
			
			for (int i = 0; i < spritesBalloons.length; i++) {
				if (spritesBalloons[i] != null) {
					spritesBalloons[i].detachSelf();
					spritesBalloons[i]=null;
				}
			}

			if (atlasBkg != null) {
				atlasBkg.unload();
				atlasBkg.clearTextureAtlasSources();
				atlasBkg = null;
			}

			if (atlas1 != null) {
				atlas1.unload();
				atlas1.clearTextureAtlasSources();
				atlas1 = null;
			}

			if (atlas2 != null) {
				atlas2.unload();
				atlas2.clearTextureAtlasSources();
				atlas2 = null;
			}
			if (atlas3 != null) {
				atlas3.unload();
				atlas3.clearTextureAtlasSources();
				atlas3 = null;
			}

			if (atlas4 != null) {
				atlas4.unload();
				atlas4.clearTextureAtlasSources();
				atlas4 = null;
			}
			if (atlas5 != null) {
				atlas5.unload();
				atlas5.clearTextureAtlasSources();
				atlas5 = null;
			}
			if (atlas6 != null) {
				atlas6.unload();
				atlas6.clearTextureAtlasSources();
				atlas6 = null;
			}
			if (atlas7 != null) {
				atlas7.unload();
				atlas7.clearTextureAtlasSources();
				atlas7 = null;
			}
			if (atlas8 != null) {
				atlas8.unload();
				atlas8.clearTextureAtlasSources();
				atlas8 = null;
			}
			if (atlas9 != null) {
				atlas9.unload();
				atlas9.clearTextureAtlasSources();
				atlas9 = null;
			}
			if (atlas10 != null) {
				atlas10.unload();
				atlas10.clearTextureAtlasSources();
				atlas10 = null;
			}

			if (atlas11 != null) {
				atlas11.unload();
				atlas11.clearTextureAtlasSources();
				atlas11 = null;
			}

			if (atlas12 != null) {
				atlas12.unload();
				atlas12.clearTextureAtlasSources();
				atlas12 = null;
			}

			if (atlas13 != null) {
				atlas13.unload();
				atlas13.clearTextureAtlasSources();
				atlas13 = null;
			}

			if (atlas14 != null) {
				atlas14.unload();
				atlas14.clearTextureAtlasSources();
				atlas14 = null;
			}

		}
				
		// Load BKG
		prfBkg = App.prfBkg;
		// The background atlas is 1600 by 1000 pixels, so the chosen image has to fit within that
		// size at the origin.
		atlasBkg = new BitmapTextureAtlas(	getTextureManager(),
					1600,
					1000,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBkg,this,"bkg"+Integer.toString(prfBkg)+".jpg",0,0);
		atlasBkg.load();

		atlas1 = new BitmapTextureAtlas( getTextureManager(), 512, 8, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionSunRay = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas1, this, "sun_ray.png", 0, 0);
		atlas1.load();

		atlas2 = new BitmapTextureAtlas( getTextureManager(), 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionShine = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas2, this, "particle.png", 0, 0);
		atlas2.load();

		atlas3 = new BitmapTextureAtlas( getTextureManager(), 377, 500, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionsBalloons[0] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas3,this,"b1.png", 0, 0);
		atlas3.load();

		atlas4 = new BitmapTextureAtlas( getTextureManager(), 377, 500, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionsBalloons[1] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas4,this,"b2.png", 0, 0);
		atlas4.load();

		atlas5 = new BitmapTextureAtlas( getTextureManager(), 377, 500, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionsBalloons[2] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5,this,"b3.png", 0, 0);
		atlas5.load();

		atlas6 = new BitmapTextureAtlas( getTextureManager(), 377, 500, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionsBalloons[3] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas6,this,"b4.png", 0, 0);
		atlas6.load();

		atlas7 = new BitmapTextureAtlas( getTextureManager(), 377, 500, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionsBalloons[4] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas7,this,"b5.png", 0, 0);
		atlas7.load();


		
	}//AtlasesLoad 
	
	
	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) {

		// App must be started and its options read before AtlasesLoad, since the background index
		// comes from App.prfBkg.
		App.OnStart(getApplicationContext());

		App.getCommonOptions(getApplicationContext());

		getScreenWidthHeight();

		AtlasesLoad(false);

        // The ripple shader is registered here so the render sprite's preDraw can bind it.
        this.getShaderProgramManager().loadShaderProgram(ShaderScreenRipple.getInstance());

		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}//onCreateResources

	
	
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
	{
		// On every engine update the common options are re-read; when the background or sun ray
		// setting differs from what was last loaded, atlases are reloaded first and the entities
		// rebuilt, because LoadResources reads their regions.
		mEngine.registerUpdateHandler(new FPSLogger() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
					// reload everything when the background or sun rays setting has changed
					App.getCommonOptions(LiveWallpaperService.this );
					if ( App.prfBkg!=prfBkg || prfSunrays != App.prfSunrays  ) {
						AtlasesLoad(true);
						LoadResources(true);
					}
			}
			@Override
			public void reset() {}
		});


		mScene = new Scene();

		LoadResources(false);

		SoundFactory.setAssetBasePath("sfx/");
		// A missing or unreadable sound file leaves mSound null, which playSound checks, so the
		// wallpaper runs silently.
		try {
			mSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "tap.ogg");
		} catch (IOException e) {
			mSound = null;
			
		}

		
		pOnCreateSceneCallback.onCreateSceneFinished(mScene);
	}//onCreateScene

	
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		Log.d(TAG, "onCreateEngineOptions");
		
		getScreenWidthHeight();
		// The camera covers the screen with a maximum velocity of 35 on each axis and is centred
		// on it; the same instance is passed to the engine options.
		mCamera = new SmoothCamera(0, 0, this.screenWidth, this.screenHeight, 35, 35, 5f);
		mCamera.setCenter(this.screenWidth/2, screenHeight/2);
		mCamera.setResizeOnSurfaceSizeChanged(true);			
		mCamera.setHUD(mhud);
		mhud.setPosition(0, 0);
		
		final EngineOptions engineOptions = new EngineOptions(true, 
				ScreenOrientation.PORTRAIT_FIXED, 
				new FillResolutionPolicy(), 
				mCamera);
		// Sound must be enabled here so the tap sound can be loaded in onCreateScene.
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
		
	}//onCreateEngineOptions
	


    /**
     * Ripple centre in raw touch pixels, set when a new ripple starts.
     */
    private float mDropCenterX = -1f;
    private float mDropCenterY = -1f;

    /**
     * Total ripple length and the part still to run; 0 means no ripple is running.
     */
    private int mWaveLength = 2000;
    private int mCurrentWaveLength = 0;

    
	@Override
	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {

		
		// On a size change the stored size is updated, entities are rebuilt for it and the render
		// texture and its sprite are discarded so initRenderTextures recreates them at the new
		// size.
		if (this.screenWidth != pWidth || this.screenHeight != pHeight) {
			screenWidth = pWidth;
			screenHeight = pHeight;

			LoadResources(true);
			
			//recreate RTs
			if (mRenderTextureSprite != null) {
				mRenderTextureSprite.detachSelf();
				mRenderTextureSprite = null;
			}
			if (  mRenderTexture != null) {
				mRenderTexture.unload();
				mRenderTexture = null;
			}
		}
		
		
		initRenderTextures(pGLState) ;
		
		mCamera.setSurfaceSize(0, 0, pWidth, pHeight);
		// Recentring on every call also resets any pan made by dragging.
		mCamera.setCenter(screenWidth/2, screenHeight/2);
		mhud.setPosition(0, 0);		

		
		super.onSurfaceChanged(pGLState, pWidth, pHeight);

	}//onSurfaceChanged



	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) 
			throws IOException {
		Log.d(TAG, "onPopulateScene");
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}



	@Override
	public void offsetsChanged(float pXOffset, float pYOffset,
			float pXOffsetStep, float pYOffsetStep, int pXPixelOffset,
			int pYPixelOffset) {

	}

	/**
	 * Derives the home screen count and the current screen from the launcher's offset step: step
	 * 0.25 gives 5 screens, and offset 0.5 then gives screen 2. A zero step leaves both unchanged.
	 * The first call replaces the -1 marker with the offset.
	 */
	public void _onOffsetsChanged(float pXOffset, float pYOffset,
			float pXOffsetStep, float pYOffsetStep, int pXPixelOffset,
			int pYPixelOffset) {

		if (pXOffsetStep != 0) {
			homeScreensCount = (int) (1f / pXOffsetStep) + 1;
			currentScreen = (int) (pXOffset / pXOffsetStep);
		}

		if (previousScreenOffset == -1f) {
			previousScreenOffset = pXOffset;
		} else {
			float deltaOffset = pXOffset - previousScreenOffset;
		}


	}//onOffsetsChanged

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

	}


}//LiveWallpaperService
