/*
 * Tween-engine accessor that lets tweens read and write a Button's alpha, x, y, or x and y
 * together, chosen by the tween type constant. getValues reports how many floats it filled, and
 * setValues reads that many from newValues for the same type.
 */
package siy.tentsunagi.utils;

import android.widget.Button;

import aurelienribon.tweenengine.TweenAccessor;

public class ParticleAcessor implements TweenAccessor<Button> {
   /**
    * Tween type codes; each one needs a matching case in both getValues and setValues.
    */
   public static final int ALPHA = 0;
   public static final int POSITION_X = 1;
   public static final int POSITION_Y = 2;
   public static final int POSITION_XY = 3;

   @Override
   public int getValues(Button target, int tweenType, float[] returnValues) {
      switch (tweenType) {
      case ALPHA: returnValues[0] = target.getAlpha(); return 1;
      case POSITION_X: returnValues[0] = target.getX(); return 1;
      case POSITION_Y: returnValues[0] = target.getY(); return 1;
      case POSITION_XY:
         returnValues[0] = target.getX();
         returnValues[1] = target.getY();
         return 2;
      default: assert false; return -1;
      }
   }

   @Override
   public void setValues(Button target, int tweenType, float[] newValues) {
      switch (tweenType) {
      // Alpha runs from 0, fully transparent, to 1, opaque, matching the targets StartScreen's
      // tweens use.
      case ALPHA: target.setAlpha(newValues[0]); break;
      case POSITION_X: target.setX(newValues[0]);break;
      case POSITION_Y: target.setY(newValues[0]); break;
      case POSITION_XY:
         target.setX(newValues[0]);
         target.setY(newValues[1]);
         break;
      default: assert false; break;
      }
   }
}
