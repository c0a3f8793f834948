/*
 * Holds one question-and-answer pair as two strings.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class ETCCommonProblem extends BaseModel {

    /**
     * answer : 答案
     * quesqition : 问题
     */

    String answer;
    String quesqition;

    public String getAnswer() {
        return answer;
    }

    public String getQuesqition() {
        return quesqition;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setQuesqition(String quesqition) {
        this.quesqition = quesqition;
    }
}
