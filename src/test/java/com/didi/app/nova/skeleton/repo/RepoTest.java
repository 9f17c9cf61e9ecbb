package com.didi.app.nova.skeleton.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.app.nova.skeleton.AfterSalesInfoEntity;
import com.didi.app.nova.skeleton.PageNavigator;
import com.didi.app.nova.skeleton.ScopeState;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RepoTest {

    static class CountRepo extends Repo<Integer> {
    }

    static AfterSalesInfoEntity newScope() {
        return new AfterSalesInfoEntity() {
            @Override
            public PageNavigator createNavigator() {
                return null;
            }

            @Override
            public String alias() {
                return "test";
            }

            @Override
            public android.os.Bundle getBundle() {
                return null;
            }
        };
    }

    @Test
    public void observerStopsWhenItsScopeIsDestroyed() {
        CountRepo repo = new RepoManager(null).get(CountRepo.class);
        AfterSalesInfoEntity scope = newScope();
        List<Integer> seen = new ArrayList<>();
        repo.setData(1);
        repo.subscribe(scope, (RepoObserver<Integer>) seen::add);
        repo.setData(2);

        scope.dispatch(ScopeState.DESTROYED, null);
        repo.setData(3);

        assertEquals(List.of(1, 2), seen);
    }

    @Test
    public void dispatchedTaskIsCancelledOnDestroy() {
        AfterSalesInfoEntity scope = newScope();
        boolean[] cancelled = {false};
        scope.getDispatcher().dispatch(() -> cancelled[0] = true);

        scope.dispatch(ScopeState.DESTROYED, null);

        assertTrue(cancelled[0]);
    }
}
