// Stands in for the androidx data-binding runtime (androidx.databinding:databinding-runtime), which no
// registry here serves.
package androidx.databinding;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base of the binding classes. A subclass finds its views with mapBindings, registers the models
 * it observes with updateRegistration and writes the views in executeBindings. Changes only mark
 * the binding dirty; the views are written in one pass posted to the main thread.
 */
public abstract class ViewDataBinding extends BaseObservable {
    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final String BINDING_TAG_PREFIX = "binding_";

    /** Root view -> the binding made for it (setRootTag). */
    private static final Map<View, ViewDataBinding> BINDINGS_BY_ROOT = new WeakHashMap<>();

    private final View root;
    private final FieldListener[] fieldListeners;
    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            // Runs even when the root is detached; the library holds the pass until the root is
            // attached again.
            executePendingBindings();
        }
    };
    private boolean pendingRebind;
    private boolean executing;
    /** The binding whose layout includes this one; it runs this binding's passes. */
    private ViewDataBinding containingBinding;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.fieldListeners = new FieldListener[localFieldCount];
    }

    /**
     * Writes the changed values into the views.
     */
    protected abstract void executeBindings();

    /**
     * Whether some value changed since the last pass.
     */
    public abstract boolean hasPendingBindings();

    /**
     * Marks every value changed and schedules a pass.
     */
    public abstract void invalidateAll();

    /**
     * A registered model (local field localFieldId) fired fieldId; returns whether that needs a
     * pass.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * The outermost view of the layout.
     */
    public View getRoot() {
        return root;
    }

    /**
     * Runs the pending pass now, on the calling thread.
     */
    public void executePendingBindings() {
        if (containingBinding != null) {
            containingBinding.executePendingBindings();
            return;
        }
        executeBindingsInternal();
    }

    private void executeBindingsInternal() {
        if (executing) {
            // A change made while the views are written gets its own pass.
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /**
     * Runs the pass of an included layout's binding, from the pass of the binding that includes it.
     */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /**
     * Schedules one pass on the main thread; further requests before it runs share it.
     */
    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // Posts to a main-thread Handler; from API 16 the library waits for the next Choreographer
        // frame instead.
        new Handler(Looper.getMainLooper()).post(rebindRunnable);
    }

    /**
     * Makes an included layout's binding part of this one: its changes schedule this binding's pass.
     */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.containingBinding = this;
        }
    }

    /**
     * Records this binding as the one made for root.
     */
    protected void setRootTag(View root) {
        synchronized (BINDINGS_BY_ROOT) {
            BINDINGS_BY_ROOT.put(root, this);
        }
    }

    /**
     * The binding made for this root view, or null.
     */
    static ViewDataBinding getBinding(View root) {
        synchronized (BINDINGS_BY_ROOT) {
            return BINDINGS_BY_ROOT.get(root);
        }
    }

    /**
     * Observes observable as local field localFieldId, dropping what that field observed before.
     * Returns whether the observed object changed.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        FieldListener listener = fieldListeners[localFieldId];
        if (listener != null && listener.target == observable) {
            return false;
        }
        if (listener != null) {
            listener.target.removeOnPropertyChangedCallback(listener);
            fieldListeners[localFieldId] = null;
        }
        if (observable != null) {
            listener = new FieldListener(this, localFieldId, observable);
            fieldListeners[localFieldId] = listener;
            observable.addOnPropertyChangedCallback(listener);
        }
        // Returns true even when nothing was observed and null is given; the library returns false
        // then.
        return true;
    }

    /**
     * Context.getColor needs API 23; the library falls back to Resources.getColor below it.
     */
    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    protected static Drawable getDrawableFromResource(View view, int resourceId) {
        return view.getContext().getDrawable(resourceId);
    }

    /**
     * Walks the inflated layout and returns its views by slot: the root (tag "layout/NAME_0") in
     * slot 0, views tagged "binding_N" in slot N, untagged views whose id is in viewsWithIds in the
     * slot given there, and included layouts (which sit directly under a tagged view) as their
     * bindings in the slot that includes names.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        int index = -1;
        boolean tagged = false;
        if (isRoot && tagText != null && tagText.startsWith(LAYOUT_TAG_PREFIX)) {
            // A suffix that is not a number throws here; the library checks it and leaves the root
            // unbound.
            index = Integer.parseInt(tagText.substring(tagText.lastIndexOf('_') + 1));
            tagged = true;
        } else if (tagText != null && tagText.startsWith(BINDING_TAG_PREFIX)) {
            index = Integer.parseInt(tagText.substring(BINDING_TAG_PREFIX.length()));
            tagged = true;
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        // Includes are listed by the slot of the tagged view they sit in.
        int includesOfView = tagged && includes != null && includes.layouts[index] != null ? index : -1;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = includesOfView >= 0 ? includes.findInclude(includesOfView, child.getTag()) : -1;
            if (include >= 0) {
                bindings[includes.indexes[includesOfView][include]] =
                        DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[includesOfView][include]);
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /**
     * The layouts included in a layout, by the slot of the view they sit in: their names, the slots
     * of their bindings and their layout ids.
     */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }

        /** Which include of the view in slot index a child with this tag is, or -1. */
        int findInclude(int index, Object childTag) {
            for (int i = 0; i < layouts[index].length; i++) {
                if ((LAYOUT_TAG_PREFIX + layouts[index][i] + "_0").equals(childTag)) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Property callback of one observed local field. It holds its binding weakly, so a model that
     * outlives the views does not keep them.
     */
    private static class FieldListener extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> binding;
        private final int localFieldId;
        final Observable target;

        FieldListener(ViewDataBinding binding, int localFieldId, Observable target) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                sender.removeOnPropertyChangedCallback(this);
                return;
            }
            if (owner.onFieldChange(localFieldId, sender, propertyId)) {
                owner.requestRebind();
            }
        }
    }
}
