package app.curtain;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.StringBuilders;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.CurtainBinding;

import app.curtain.model.CurtainEffect;
import app.swipe.DetachableView;
import app.swipe.SlidingPairAnimator;
import app.ui.binding.CurtainStack;
import app.ui2.ItemHolder;
import app.ui2.SnackbarProvider;

import colors.ColorBlend;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import corecontent.ContextCompat;

import coreresources.ResourcesCompat;

import coroutines.Continuation;

import functions.Function2;

import internals.BoundFunctionReference;

import intrinsics.Intrinsics;

import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.screen.curtain.CurtainFragment;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import kotlincore.Unit;

/**
 * Bound reference to CurtainFragment.onActionCollect, handling one CurtainEffect per call. Effect
 * types not listed here do nothing.
 */
public final class ActionCollector extends BoundFunctionReference implements Function2<CurtainEffect, Unit> {
    public ActionCollector(Object opt) {
        super(2, opt, CurtainFragment.class, "onActionCollect", "onActionCollect(Lio/prirerix/feelingsdiary/screen/curtain/model/CurtainAction;)V", 4);
    }
    
    @Override
    public Object invoke(Object p1, Object p2) {
        return this.bind((CurtainEffect)p1, (Continuation<Unit>)(Continuation)p2);
    }

    public final Object bind(CurtainEffect p2, Continuation<Unit> p3) {
        CurtainFragment f = (CurtainFragment)this.receiver;
        CurtainEffect action = p2;
        Intrinsics.e((Object)action, "action");
        f.getClass();
        // PageSelected pushes a page over the current one. It adds a stack entry, attaches the
        // view to tertiary and arms the animator for the next layout.
        if (action instanceof CurtainEffect.PageSelected) {
            CurtainStack contentDelegate;
            if ((contentDelegate = f.contentDelegate) != null) {
                int page = ((CurtainEffect.PageSelected)action).page;
                ItemHolder itemHolder = contentDelegate.loadPage(page);
                // If the delegate cannot load the page, the effect is ignored and the stack stays
                // unchanged.
                if (itemHolder != null) {
                    View pageView = itemHolder.view;
                    DetachableView newCurrent = new DetachableView(page, pageView, itemHolder.fullWidth);
                    ((List) contentDelegate.stack).add(newCurrent);
                    newCurrent.removeFromParent();
                    ((FrameLayout) ((CurtainBinding) contentDelegate.binding).tertiary).addView(pageView);
                    // The view was attached after insets were last dispatched, so it asks for them
                    // again.
                    pageView.requestApplyInsets();
                    SlidingPairAnimator animator = (SlidingPairAnimator) contentDelegate.animator;
                    // Both flags are set before the animator is registered, so its first layout
                    // callback sees them.
                    animator.revealLeft = true;
                    animator.ready = true;
                    ((FrameLayout) animator.bindings.tertiary).addOnLayoutChangeListener((View.OnLayoutChangeListener) animator);
                }
            } else {
                Intrinsics.h("contentDelegate");
                throw null;
            }
        } else if (action instanceof CurtainEffect.PopRequested) {
            CurtainStack contentDelegate;
            if ((contentDelegate = f.contentDelegate) != null) {
                // contentDelegate must exist, or popping throws.
                contentDelegate.popAndShow();
            } else {
                Intrinsics.h("contentDelegate");
                throw null;
            }
        } else if (action instanceof CurtainEffect.HideRequested) {
            f.hideCurtain();
        } else if (action instanceof CurtainEffect.ShowSnackbar) {
            SnackbarProvider provider = ((CurtainEffect.ShowSnackbar)action).provider;
            Context context;
            // With no context, such as when the fragment is detached, the snackbar is dropped
            // without error.
            if ((context = f.getContext()) != null) {
                int surfaceColor = ContextCompat.getColor(context, R.color.colorSurface);
                int ld = ContextCompat.getColor(context, R.color.colorOnSurface);
                int md = ContextCompat.getColor(context, R.color.colorPrimaryDark);
                Resources resources = f.getResources();
                ThreadLocal<TypedValue> tempValues = ResourcesCompat.sTempTypedValue;
                float overlayAlpha;
                // Resources.getFloat exists only from API 29. Older releases read the raw
                // TypedValue instead.
                if (Build.VERSION.SDK_INT >= 29) {
                    overlayAlpha = resources.getFloat(R.dimen.mtrl_snackbar_background_overlay_color_alpha);
                } else {
                    ThreadLocal<TypedValue> typedValues = ResourcesCompat.sTempTypedValue;
                    TypedValue valueHolder;
                    // One TypedValue per thread is reused and created on first use.
                    if ((valueHolder = (TypedValue)typedValues.get()) == null) {
                        valueHolder = new TypedValue();
                        typedValues.set(valueHolder);
                    }
                    TypedValue value = valueHolder;
                    final int resourceId = R.dimen.mtrl_snackbar_background_overlay_color_alpha;
                    resources.getValue(R.dimen.mtrl_snackbar_background_overlay_color_alpha, value, true);
                    // 4 is TypedValue.TYPE_FLOAT. Any other type means the dimen is not a float,
                    // so it throws.
                    if (value.type != 4) {
                        throw new Resources.NotFoundException(StringBuilders.a("Resource ID #0x")
                                .append(Integer.toHexString(resourceId))
                                .append(" type #0x")
                                .append(Integer.toHexString(value.type))
                                .append(" is not valid").toString());
                    }
                    overlayAlpha = value.getFloat();
                }

                float alpha = overlayAlpha;
                int backgroundColor = ColorBlend.h(ld, surfaceColor, alpha);

                CurtainBinding binding;
                if ((binding = f.binding) != null) {
                    CoordinatorLayout root = (CoordinatorLayout) binding.primary;
                    Intrinsics.d((View) root, "binding.root");
                    Snackbar snackbar = provider.makeSnackbar(root);
                    Objects.requireNonNull(snackbar);
                    ColorStateList ColorStateList = android.content.res.ColorStateList.valueOf(backgroundColor);

                    snackbar.c.setBackgroundTintList(ColorStateList);
                    ((SnackbarContentLayout)snackbar.c.getChildAt(0)).getMessageView().setTextColor(ld);

                    // Get the action's TextView
                    TextView actionTextView = ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView();

                    // Set its color
                    actionTextView.setTextColor(md);
                    View snackbarView = snackbar.c;
                    // binding is read again after the provider call and must still be set.
                    CurtainBinding currentBinding = f.binding;
                    if (currentBinding != null) {
                        float elevation = ((FrameLayout) currentBinding.tertiary).getElevation();
                        // The snackbar view gets the same elevation as the tertiary container.
                        snackbarView.setElevation(elevation);
                        // A weak reference, so this field alone does not keep the snackbar view
                        // from being collected.
                        f.bottomSheetContent = new WeakReference<>(snackbar.c);
                        snackbar.l();
                    } else {
                        Intrinsics.h("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.h("binding");
                    throw null;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
