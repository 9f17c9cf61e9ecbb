/*
 * Base page whose layout, view models, child components and title can all come from a DSL
 * description of the page class. onInitialize resolves the DSL, creates its view models, calls
 * onPrepare, then attaches each view model to the page scope with the page itself as Context and
 * registers it for lifecycle callbacks. onCreate adds the DSL-declared components before the base
 * page handles the view, and onInflateView inflates the layout and sets only the attached view
 * models as binding variables. onFinalize unregisters and detaches the view models, then drops
 * them all. VM pairs a binding variable id with a view model instance and tracks whether it was
 * attached.
 */
package com.didi.app.nova.skeleton.mvvm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.didi.app.nova.skeleton.CallbackUtils;
import com.didi.app.nova.skeleton.Page;
import com.didi.soda.nova.skeleton.dsl.ResolveDslResult;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import reflection.ReflectionUtils;
import resolver.DslResolver;

abstract public class MvvmPage<Binding extends ViewDataBinding> extends Page {

    /**
     * Typed binding, assigned by onInflateView.
     */
    public Binding binding;

    public Set<VM> viewModels = new HashSet<>();

    /**
     * Null until onInitialize, and also when the resolver finds no DSL for this class.
     */
    public ResolveDslResult resolveResult = null;

    @Nullable
    public final Binding getBinding() {
        return this.binding;
    }

    /**
     * 子类重写此方法或者通过DSL声明布局，任选其一。
     * @return 返回value为LayoutId，0为未声明返回值
     */
    @LayoutRes
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onInitialize() {
        super.onInitialize();

        // Stored first because bindViewModels reads this field rather than its parameter.
        this.resolveResult = DslResolver.resolvePage(getClass());

        bindViewModels(resolveResult);

        onPrepare();

        if (!viewModels.isEmpty()) {
            for (VM vm : new ArrayList<>(viewModels)) {
                // The page itself is passed as the view model's Context.
                vm.viewModel.attach(getScopeContext(), this);
                // Registered for lifecycle callbacks so the view model receives the page's
                // onCreate through onDestroy events.
                addLifecycleCallback(vm.viewModel);
                vm.isAttached = true;
            }
        }
    }

    @Override
    public void onFinalize() {
        super.onFinalize();

        if (!viewModels.isEmpty()) {
            for (VM vm : new ArrayList<>(viewModels)) {
                // Entries added after onInitialize were never registered and are skipped.
                if (vm.isAttached) {
                    removeLifecycleCallback(vm.viewModel);
                    vm.viewModel.attach(null, null);
                }
            }
        }

        // Dropped entirely; nothing is reused after finalization.
        viewModels.clear();
    }

    /**
     * called after the DSL viewModels are bound and before they are attached;
     * use {@link #addViewModel(int, MvvmViewModel)} to add more.
     */
    public void onPrepare() {
    }

    /**
     * resolve viewModels from the DSL result
     * @param result 解析结果
     */
    public final void bindViewModels(ResolveDslResult result) {
        if (result == null) {
            return;
        }

        // Reads the field, which onInitialize has set to the same object as the parameter.
        final List<ResolveDslResult.ViewModelEntry> virtualVMList = this.resolveResult.viewModels;
        if (virtualVMList == null || virtualVMList.isEmpty()) {
            return;
        }

        // generate viewModel object
        for (ResolveDslResult.ViewModelEntry entry : virtualVMList) {
            // generate data binding
            Field field = ReflectionUtils.findField(BR.class, entry.variableId, false);
            try {
                addViewModel(((Integer) field.get(null)).intValue(), (MvvmViewModel) entry.clazz.newInstance());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * add viewModel & variableId
     *
     * @param variableId see as BR.xxx(model)
     * @param viewModel see as ViewModel extend MvvmViewModel
     * @param <ViewModel> see as ViewModel extend MvvmViewModel
     */
    public final <ViewModel extends MvvmViewModel> void addViewModel(@IdRes int variableId,
            @NonNull ViewModel viewModel) {
        final VM newEntry = new VM(variableId, viewModel);
        // Same id and same instance throws; a different instance of the same class is accepted.
        if (viewModels.contains(newEntry)) {
            throw new IllegalArgumentException("this variableId & viewModel is contained.");

        } else {
            viewModels.add(newEntry);
        }
    }

    @Override
    public void onCreate(@NonNull View view) {
        // Without a DSL result no components are created.
        if (resolveResult != null) {
            // 根据DSL创建相应Component对象并添加到Page中
            final List<CallbackUtils> components = DslResolver.createComponents(getClass(), resolveResult, view);
            if (components != null && components.size() > 0) {
                for (CallbackUtils component : components) {
                    addComponent(component);
                }
            }
        }

        // Components are added first so they are already present when the base page's onCreate
        // runs.
        super.onCreate(view);
    }

    /**
     * DSL声明的layoutId优先于getLayoutId的返回值。
     */
    @Override
    @NonNull
    public final View onInflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        int layoutId = getLayoutId();
        // The DSL id wins when non-zero; for example, getLayoutId returning 5 with a DSL id of 9
        // inflates 9.
        if (resolveResult != null && resolveResult.layoutId != 0) {
            layoutId = resolveResult.layoutId;
        }
        // attachToRoot is false; the root view is returned for the page to place.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false);

        if (!viewModels.isEmpty()) {
            for (VM vm : new ArrayList<>(viewModels)) {
                // 绑定MVVM操作
                if (vm.isAttached) {
                    binding.setVariable(vm.variableId, vm.viewModel);
                }
            }
        }

        return binding.getRoot();
    }

    /**
     * 使用DSL声明的标题。
     * @return 不为空则覆盖
     */
    @Override
    public final String overrideTitle() {
        if (resolveResult != null) {
            // 如果返回是String资源id，则转换为String
            if (resolveResult.titleStrId != 0) {
                return getString(resolveResult.titleStrId);
            }

            // 如果为String对象，则直接返回
            if (resolveResult.titleString != null) {
                return resolveResult.titleString;
            }
        }

        return null;
    }

    /**
     * Pairs a binding variable id with a view model; equality uses the id plus identity of the
     * view model.
     */
    public static class VM {

        public VM(int variableId, @NonNull MvvmViewModel viewModel) {
            this.variableId = variableId;
            this.viewModel = viewModel;
        }

        int variableId;

        MvvmViewModel viewModel;

        /**
         * Set to true by the attach loops and checked before detaching.
         */
        boolean isAttached;

        @Override
        public boolean equals(Object object) {
            if (!(object instanceof VM)) {
                return false;
            }
            VM obj = (VM) object;
            // Compares view models by reference, not by equals.
            return variableId == obj.variableId && viewModel == obj.viewModel;
        }

        @Override
        public int hashCode() {
            // For example, id 2 gives 17 + 2 * 31 = 79, to which the view model's hashCode is
            // added.
            int hashCode = 17;
            hashCode = variableId * 31 + hashCode;
            hashCode += viewModel.hashCode();
            return hashCode;
        }
    }
}
