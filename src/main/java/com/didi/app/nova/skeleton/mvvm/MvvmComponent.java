/*
 * Base class for a component that builds its view models and data binding from a DSL description
 * of its own class when it is attached. onAttach runs a fixed order: resolve the DSL, create its
 * view models, call onPrepare so subclasses can add more, pick the layout id, inflate into the
 * container, then attach each view model to the scope and set it as a binding variable. onDetach
 * undoes the attachment for entries marked attached and empties the set, so the next attach starts
 * again from the DSL. addViewModel rejects an exact duplicate pair of variable id and view model
 * instance.
 */
package com.didi.app.nova.skeleton.mvvm;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.didi.app.nova.skeleton.CallbackUtils;
import com.didi.soda.nova.skeleton.dsl.ResolveDslResult;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import reflection.ReflectionUtils;
import resolver.DslResolver;

abstract public class MvvmComponent extends CallbackUtils {

    /**
     * Null until onAttach inflates a layout, and stays null when no positive layout id is
     * declared.
     */
    public ViewDataBinding binding;

    /**
     * Entries compare by variable id and view model identity, so one instance may be bound under
     * two different ids.
     */
    public Set<MvvmPage.VM> viewModels = new HashSet<>();

    @Nullable
    public ResolveDslResult resolveResult;

    public MvvmComponent(@NonNull ViewGroup container) {
        super(container);
    }

    @Nullable
    public final ViewDataBinding getBinding() {
        return this.binding;
    }

    /**
     * 子类重写此方法或者通过DSL声明布局，任选其一。
     * 都未声明时，不创建ViewDataBinding。
     * @return 返回value为LayoutId，0为未声明返回值
     */
    @LayoutRes
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onAttach() {
        super.onAttach();

        // 1. 执行DSL解析器
        final ResolveDslResult result = DslResolver.resolveComponent(getClass());
        // Stored before bindViewModels runs, because bindViewModels reads this field rather than
        // its parameter.
        this.resolveResult = result;

        // 2. 绑定ViewModel
        bindViewModels(result);

        // 3. 准备工作
        onPrepare();

        // 4. 确定layoutId
        int layoutId = getLayoutId();
        // The DSL id wins when non-zero; for example, getLayoutId returning 5 with a DSL id of 9
        // inflates 9, while a DSL id of 0 keeps 5.
        if (resolveResult != null && resolveResult.layoutId != 0) {
            layoutId = resolveResult.layoutId;
        }

        // 5. binding处理
        if (layoutId > 0) {
            this.binding = DataBindingUtil.inflate(LayoutInflater.from(getContainer().getContext()),
                    layoutId, getContainer(), true);
        }

        // 6. 执行onAttachViewModel函数
        if (!viewModels.isEmpty()) {
            // Iterates a copy so the set can change during these calls without breaking the loop.
            for (MvvmPage.VM vm : new ArrayList<>(viewModels)) {
                // Registered as a scope lifecycle before attach, and removed again in onDetach.
                getScopeContext().addScopeLifecycle(vm.viewModel);
                vm.viewModel.attach(getScopeContext(), getContainer().getContext());
                // Marks the entry so onDetach only undoes entries that went through this loop.
                vm.isAttached = true;
                if (binding != null) {
                    binding.setVariable(vm.variableId, vm.viewModel);
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // 1. 执行onDetachViewModel函数
        if (!viewModels.isEmpty()) {
            // Entries added after onAttach were never registered with the scope and are skipped.
            for (MvvmPage.VM vm : new ArrayList<>(viewModels)) {
                if (vm.isAttached) {
                    getScopeContext().removeScopeLifecycle(vm.viewModel);
                    // Passing nulls clears scope and context, so the view model reports inactive
                    // and destroyed afterwards.
                    vm.viewModel.attach(null, null);
                }
            }
        }

        // 2. clear all viewModels
        viewModels.clear();
    }

    /**
     * this function is called after the DSL viewModels are bound and before the layout is inflated.
     * if you want add more ViewModel, use {@link #addViewModel(int, MvvmViewModel)}.
     */
    public void onPrepare() {
    }

    /**
     * resolve viewModels from the DSL result
     * @param result 解析结果
     */
    private void bindViewModels(ResolveDslResult result) {
        // With no DSL result, only view models added in onPrepare are used.
        if (result == null) {
            return;
        }

        final List<ResolveDslResult.ViewModelEntry> virtualVMList = resolveResult.viewModels;
        if (virtualVMList == null || virtualVMList.isEmpty()) {
            return;
        }

        // generate viewModel object
        for (ResolveDslResult.ViewModelEntry entry : virtualVMList) {
            // generate data binding
            Field field = ReflectionUtils.findField(BR.class, entry.variableId, false);
            try {
                // newInstance needs an accessible no-argument constructor; on access or
                // instantiation failure the stack trace is printed and that entry is skipped.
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
        final MvvmPage.VM newEntry = new MvvmPage.VM(variableId, viewModel);
        // Same id and same instance throws; a different instance of the same class is accepted.
        if (viewModels.contains(newEntry)) {
            throw new IllegalArgumentException("this variableId & viewModel is contained.");

        } else {
            viewModels.add(newEntry);
        }
    }
}
