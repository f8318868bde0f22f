package com.quatelin.mobility.ui.base;

/**
 * Base class for presenters. It keeps a reference to the view it is attached to until
 * detachView is called; callers check isViewAttached before reporting to the view.
 *
 * @param <V> the view this presenter reports to
 */
public class BasePresenter<V extends MvpView> {

    private V mMvpView;

    public void attachView(V mvpView) {
        mMvpView = mvpView;
    }

    public void detachView() {
        mMvpView = null;
    }

    public boolean isViewAttached() {
        return mMvpView != null;
    }

    /**
     * @return the attached view, or null once detachView has run
     */
    public V getMvpView() {
        return mMvpView;
    }
}
