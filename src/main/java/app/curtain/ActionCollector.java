/*
 * Adapts a CurtainFragment into a two-argument Kotlin function, so a flow of CurtainEffect values
 * can be collected straight into it. Each effect is handled on the calling thread, and Unit is
 * returned without suspending. PageSelected loads that page from the fragment's CurtainStack,
 * pushes it, attaches its view to the tertiary frame and arms the SlidingPairAnimator;
 * PopRequested pops the stack; HideRequested hides the curtain; ShowSnackbar builds, tints and
 * shows a snackbar over the binding's root. contentDelegate must be set before page and pop
 * effects, and binding before snackbar effects, or UninitializedPropertyAccessException is thrown.
 */
package app.curtain;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.CurtainBinding;

import app.curtain.model.CurtainEffect;
import app.swipe.DetachableView;
import app.swipe.SlidingPairAnimator;
import app.ui.binding.CurtainStack;
import app.ui2.ItemHolder;
import app.ui2.SnackbarProvider;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.AdaptedFunctionReference;

import kotlin.jvm.internal.Intrinsics;

import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.screen.curtain.CurtainFragment;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

public final class ActionCollector extends AdaptedFunctionReference implements Function2 {
    public ActionCollector(Object opt) {
        // The receiver passed here is stored as this.receiver and cast back to CurtainFragment in
        // bind, so it must be that fragment; arity 2 covers the effect plus the continuation slot.
        super(2, opt, CurtainFragment.class, "onActionCollect", "onActionCollect(Lio/prirerix/feelingsdiary/screen/curtain/model/CurtainAction;)V", 4);
    }
    
    @Override
    public Object invoke(Object p1, Object p2) {
        // Casts the raw arguments, so a first argument that is not a CurtainEffect fails with
        // ClassCastException.
        return this.bind((CurtainEffect)p1, (Continuation<Unit>)(Continuation)p2);
    }

    /**
     * The continuation is never used, and Unit comes back for every effect, including types that
     * match no branch.
     */
    public final Object bind(CurtainEffect p2, Continuation<Unit> p3) {
        CurtainFragment f = (CurtainFragment)this.receiver;
        CurtainEffect action = p2;
        Intrinsics.checkNotNullParameter((Object)action, "action");
        // Dereferences the receiver, so a null fragment fails here before any branch runs.
        f.getClass();
        if (action instanceof CurtainEffect.PageSelected) {
            CurtainStack contentDelegate;
            if ((contentDelegate = f.contentDelegate) != null) {
                int page = ((CurtainEffect.PageSelected)action).page;
                // loadPage can return null; then nothing is pushed, attached or animated, and the
                // effect is dropped.
                ItemHolder itemHolder = contentDelegate.loadPage(page);
                if (itemHolder != null) {
                    View pageView = itemHolder.view;
                    DetachableView newCurrent = new DetachableView(page, pageView, itemHolder.fullWidth);
                    ((List) contentDelegate.stack).add(newCurrent);
                    // Runs before addView, since ViewGroup.addView throws IllegalStateException
                    // for a view that still has a parent.
                    newCurrent.removeFromParent();
                    ((FrameLayout) ((CurtainBinding) contentDelegate.binding).tertiary).addView(pageView);
                    // Asks for a fresh insets pass so the page, now attached, receives window
                    // insets.
                    pageView.requestApplyInsets();
                    SlidingPairAnimator animator = (SlidingPairAnimator) contentDelegate.animator;
                    // Both flags are set before the animator is registered as a layout-change
                    // listener on the tertiary frame, so they are in place when the layout caused
                    // by addView calls back.
                    animator.revealLeft = true;
                    animator.ready = true;
                    ((FrameLayout) animator.bindings.tertiary).addOnLayoutChangeListener((View.OnLayoutChangeListener) animator);
                }
            } else {
                // An unset contentDelegate raises UninitializedPropertyAccessException naming the
                // property; the throw below is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("contentDelegate");
                throw null;
            }
        } else if (action instanceof CurtainEffect.PopRequested) {
            CurtainStack contentDelegate;
            if ((contentDelegate = f.contentDelegate) != null) {
                contentDelegate.popAndShow();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("contentDelegate");
                throw null;
            }
        } else if (action instanceof CurtainEffect.HideRequested) {
            f.hideCurtain();
        } else if (action instanceof CurtainEffect.ShowSnackbar) {
            SnackbarProvider provider = ((CurtainEffect.ShowSnackbar)action).provider;
            Context context;
            // With no context, as for a fragment that is not attached, the snackbar is skipped
            // without error.
            if ((context = f.getContext()) != null) {
                int surfaceColor = ContextCompat.getColor(context, R.color.colorSurface);
                // ld (on-surface) colors the message text and is the base of the background blend;
                // md (primary dark) colors the action text.
                int ld = ContextCompat.getColor(context, R.color.colorOnSurface);
                int md = ContextCompat.getColor(context, R.color.colorPrimaryDark);
                Resources resources = f.getResources();
                float overlayAlpha;
                // Resources.getFloat exists only from API 29, so older devices read the same dimen
                // through ResourcesCompat.
                if (Build.VERSION.SDK_INT >= 29) {
                    overlayAlpha = resources.getFloat(R.dimen.mtrl_snackbar_background_overlay_color_alpha);
                } else {
                    overlayAlpha = ResourcesCompat.getFloat(resources, R.dimen.mtrl_snackbar_background_overlay_color_alpha);
                }

                float alpha = overlayAlpha;
                // MaterialColors.layer takes background, overlay and overlay alpha in that order,
                // so surfaceColor is laid over ld: with an alpha of 0.8 each channel is 80%
                // surface and 20% on-surface.
                int backgroundColor = MaterialColors.layer(ld, surfaceColor, alpha);

                CurtainBinding binding;
                if ((binding = f.binding) != null) {
                    CoordinatorLayout root = (CoordinatorLayout) binding.primary;
                    Intrinsics.checkNotNullExpressionValue((View) root, "binding.root");
                    // The provider, for example SnackbarResMessage or SnackbarTextMessage, creates
                    // the Snackbar anchored on the root CoordinatorLayout.
                    Snackbar snackbar = provider.makeSnackbar(root);
                    Objects.requireNonNull(snackbar);
                    ColorStateList ColorStateList = android.content.res.ColorStateList.valueOf(backgroundColor);

                    // After the background tint, the message and action views are reached through
                    // the snackbar view's first child cast to SnackbarContentLayout; a snackbar
                    // whose first child is another type would throw ClassCastException.
                    snackbar.getView().setBackgroundTintList(ColorStateList);
                    ((SnackbarContentLayout)((android.view.ViewGroup) snackbar.getView()).getChildAt(0)).getMessageView().setTextColor(ld);

                    // Get the action's TextView
                    TextView actionTextView = ((SnackbarContentLayout) ((android.view.ViewGroup) snackbar.getView()).getChildAt(0)).getActionView();

                    // Set its color
                    actionTextView.setTextColor(md);
                    View snackbarView = snackbar.getView();
                    CurtainBinding currentBinding = f.binding;
                    if (currentBinding != null) {
                        // The snackbar view takes the tertiary frame's elevation, read through a
                        // fresh binding lookup.
                        float elevation = ((FrameLayout) currentBinding.tertiary).getElevation();
                        snackbarView.setElevation(elevation);
                        // The fragment keeps only a weak reference to the snackbar view, set
                        // before show, so that reference alone never keeps a dismissed snackbar
                        // alive.
                        f.bottomSheetContent = new WeakReference<>(snackbar.getView());
                        snackbar.show();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
