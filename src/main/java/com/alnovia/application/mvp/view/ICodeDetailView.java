/*
 * Screen contract that fills a list from a CodeDetailBean, with progress shown and hidden around
 * it.
 */
package com.alnovia.application.mvp.view;

import com.alnovia.application.mvp.model.bean.CodeDetailBean;

public interface ICodeDetailView {

    void showProgress();

    void hideProgress();

    void initList(CodeDetailBean codeDetailBean);

}
