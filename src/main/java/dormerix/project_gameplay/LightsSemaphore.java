/*
 * Draws a start-light graphic centred horizontally, a sixth of the way down the screen, scaled to
 * the screen height. The static step set through setLight decides how much of a red image covers a
 * green one: all red at 0 or below, all green at 5 or above, and for 1 to 4 a red strip on the
 * left that shrinks by a fifth per step.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.Graphic2D;

public class LightsSemaphore
{

    /**
     * Step read by draw; values outside 1..4 fall into the all-red or all-green cases rather than
     * failing.
     */
    private static int		lightId		= 0;
    /**
     * Public flag cleared on every setLight call; nothing in this class sets it true.
     */
    public static boolean	isStarted	= false;

    public static void setLight( int lightId )
    {
        LightsSemaphore.lightId = lightId;
        isStarted = false;
    }

    public static void draw()
    {

        // Both factors come from screen height over 400, so the image keeps its aspect ratio; an
        // 800-pixel-high screen gives 2.0 on each axis.
        float faktX = ( ApplicationData.screenHeight / 400.0f );
        float faktY = ( ApplicationData.screenHeight / 400.0f );

        // Scaled image size, used only to size the clip rectangles for the partial red cover.
        int w = (int) ( EngineObjectsCache.greenLights.GetWidth() * faktX );
        int h = (int) ( EngineObjectsCache.greenLights.GetWidth() * faktY );

        if( lightId <= 0 )
        {
            Graphic2D
                    .DrawImage( EngineObjectsCache.redLights, ApplicationData.screenWidth >> 1, ApplicationData.screenHeight / 6, Graphic2D.TOP | Graphic2D.HCENTER, faktX, faktY );

        }
        else if( lightId >= 5 )
        {
            Graphic2D.DrawImage( EngineObjectsCache.greenLights, ApplicationData.screenWidth >> 1, ApplicationData.screenHeight / 6, Graphic2D.TOP | Graphic2D.HCENTER, faktX, faktY );
        }
        else
        {
            // Green is drawn in full first, then red is drawn again inside a clip starting at the
            // image's left edge (centre minus half the scaled width), so red shows on the left and
            // green on the right; with w = 200, step 1 clips to 160 pixels, step 2 to 120, step 3
            // to 80 and step 4 to 40.
            if( lightId == 1 )
            {
                Graphic2D.DrawImage( EngineObjectsCache.greenLights, ApplicationData.screenWidth >> 1, ApplicationData.screenHeight / 6, Graphic2D.TOP | Graphic2D.HCENTER, faktX, faktY );
                Graphic2D.SetClip( ( ApplicationData.screenWidth >> 1 ) - ( w / 2 ), ApplicationData.screenHeight / 6, w * 4 / 5, h );
                Graphic2D.DrawImage( EngineObjectsCache.redLights, ApplicationData.screenWidth >> 1, ApplicationData.screenHeight / 6, Graphic2D.TOP | Graphic2D.HCENTER, faktX, faktY );
            }
            else if( lightId == 2 )
            {
                Graphic2D.DrawImage( EngineObjectsCache.greenLights, ApplicationData.screenWidth >> 1, ApplicationData.screenHeight / 6, Graphic2D.TOP | Graphic2D.HCENTER, faktX, faktY );
                Graphic2D.SetClip( ( ApplicationData.screenWidth >> 1 ) - ( w / 2 ), ApplicationData.screenHeight / 6, w * 3 / 5, h );
                Graphic2D.DrawImage( EngineObjectsCache.redLights, ApplicationData.screenWidth >> 1, ApplicationData.screenHeight / 6, Graphic2D.TOP | Graphic2D.HCENTER, faktX, faktY );
            }
            else
            {
                if( lightId == 3 )
                {
                    Graphic2D.DrawImage( EngineObjectsCache.greenLights, ApplicationData.screenWidth >> 1, ApplicationData.screenHeight / 6, Graphic2D.TOP | Graphic2D.HCENTER, faktX, faktY );
                    Graphic2D.SetClip( ( ApplicationData.screenWidth >> 1 ) - ( w / 2 ), ApplicationData.screenHeight / 6, w * 2 / 5, h );
                    Graphic2D.DrawImage( EngineObjectsCache.redLights, ApplicationData.screenWidth >> 1, ApplicationData.screenHeight / 6, Graphic2D.TOP | Graphic2D.HCENTER, faktX, faktY );
                }
                else if( lightId == 4 )
                {
                    Graphic2D.DrawImage( EngineObjectsCache.greenLights, ApplicationData.screenWidth >> 1, ApplicationData.screenHeight / 6, Graphic2D.TOP | Graphic2D.HCENTER, faktX, faktY );
                    Graphic2D.SetClip( ( ApplicationData.screenWidth >> 1 ) - ( w / 2 ), ApplicationData.screenHeight / 6, w * 1 / 5, h );
                    Graphic2D.DrawImage( EngineObjectsCache.redLights, ApplicationData.screenWidth >> 1, ApplicationData.screenHeight / 6, Graphic2D.TOP | Graphic2D.HCENTER, faktX, faktY );
                }
            }
        }
        // Resets the clip to the whole screen; without it the clip from steps 1 to 4 would carry
        // over into whatever is drawn next.
        Graphic2D.SetClip( 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight );
    }
}
