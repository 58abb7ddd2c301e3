/*
 * Adapts Transition.TransitionListener to five Kotlin function fields, passing the Transition to
 * the matching function for each callback.
 */
package app.transition;

import android.transition.Transition;

import kotlin.jvm.functions.Function1;

import kotlin.Metadata;

@Metadata
public final class TransitionCallbacks implements Transition.TransitionListener {
   /**
    * All five must be set before the transition reports events; calling through a null field
    * throws NullPointerException.
    */
   public Function1 cancelListener;
   public Function1 endListener;
   public Function1 pauseListener;
   public Function1 resumeListener;
   public Function1 startListener;

   @Override
   public void onTransitionCancel(Transition transition) {
      this.cancelListener.invoke(transition);
   }

   @Override
   public void onTransitionEnd(Transition transition) {
      this.endListener.invoke(transition);
   }

   @Override
   public void onTransitionPause(Transition transition) {
      this.pauseListener.invoke(transition);
   }

   @Override
   public void onTransitionResume(Transition transition) {
      this.resumeListener.invoke(transition);
   }

   @Override
   public void onTransitionStart(Transition transition) {
      this.startListener.invoke(transition);
   }
}
