/*
 * Models one question and its candidate options, filled by Gson, and keeps the user's choice as
 * the selected flags on those options rather than in a field of its own. The two update methods
 * change the flags by option ID or by list index, following the single or multiple choice rule in
 * QuestionType. The read methods derive the wheel titles and position, the answered state, the
 * answer model and a display string from those same flags. A switch-type question with nothing
 * selected is treated as choosing its first option.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 问题模型
 */
public class QuestionItemModel extends BaseModel {

    // 问题回答类型：单选
    public static final int SINGLE_OPTION = 1;
    // 问题回答类型：多选
    public static final int MUTI_OPTION = 2;

    // 问题UI类型：开关按钮
    public static final int UIType_Switch = 1;
    // 问题UI类型：滚轮
    public static final int UIType_ScrollWheel = 2;
    // 问题UI类型：抽屉
    public static final int UIType_Drawer = 3;

    // 问题数据类型：国家
    public static final int DataType_Country = 1;
    // 问题数据类型：品牌
    public static final int DataType_Brand = 2;

    @SerializedName("QuestionID")
    private int QuestionID;//问题ID

    @SerializedName("QuestionTitle")
    private String QuestionTitle;//问题标题

    @SerializedName("QuestionTip")
    private String QuestionContent;//问题描述

    @SerializedName("QuestionType")
    private int QuestionType;//问题类型

    @SerializedName("QuestionTypeUI")
    private int UIType;//问题UI类型

    @SerializedName("OptionMatchType")
    private int DataType;//问题数据类型

    /**
     * When true, QuestionGroupModel.GetQuestionAnswer leaves this question out of the collected
     * answers.
     */
    @SerializedName("ReadOnly")
    private boolean ReadOnly;//是否作为问题条件 false:作为问题条件，true:不作为问题条件

    @SerializedName("IsRequired")
    private boolean IsRequired;//是否必回答问题

    @SerializedName("AnswerValue")
    private String AnswerValue;//回答结果

    /**
     * Order matters: index 0 is the switch default, and the wheel methods and
     * UpdateOptionSelectedIdx work on positions in this list.
     */
    @SerializedName("Optionals")
    private ArrayList<QuestionOptionModel> QuestionOptions;//问题候选项

    public QuestionItemModel() {
    }

    public int getQuestionID() {
        return QuestionID;
    }

    public void setQuestionID(int questionID) {
        QuestionID = questionID;
    }

    public String getQuestionTitle() {
        return QuestionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        QuestionTitle = questionTitle;
    }

    public String getQuestionContent() {
        return QuestionContent;
    }

    public void setQuestionContent(String questionContent) {
        QuestionContent = questionContent;
    }

    public int getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(int questionType) {
        QuestionType = questionType;
    }

    public int getUIType() {
        return UIType;
    }

    public void setUIType(int uiType) {
        UIType = uiType;
    }

    public int getDataType() {
        return DataType;
    }

    public void setDataType(int dataType) {
        DataType = dataType;
    }

    public boolean getReadOnly() {
        return ReadOnly;
    }

    public void setReadOnly(boolean readOnly) {
        ReadOnly = readOnly;
    }

    public boolean getIsRequired() {
        return IsRequired;
    }

    public void setIsRequired(boolean isRequired) {
        IsRequired = isRequired;
    }

    public String getAnswerValue() {
        return AnswerValue;
    }

    public void setAnswerValue(String answerValue) {
        AnswerValue = answerValue;
    }

    public ArrayList<QuestionOptionModel> getQuestionOptions() {
        return QuestionOptions;
    }

    /**
     * 获取滚轮UI可选标题列表
     *
     * @return
     */
    public ArrayList<String> GetWheelOptions() {
        // Returns null, not an empty list, when there are no options; titles keep the option
        // order, so index i lines up with GetWheelPosition.
        ArrayList<String> list = null;

        if (QuestionOptions != null && QuestionOptions.size() > 0) {
            list = new ArrayList<>();
            for (QuestionOptionModel model : QuestionOptions) {
                list.add(model.getQuestionOptionTitle());
            }
        }

        return list;
    }

    /**
     * 获取滚轮显示选中项位置
     *
     * @return
     */
    public int GetWheelPosition() {
        // Returns the index of the first selected option, so with options A, B (selected), C
        // (selected) the result is 1; -1 means none is selected or there are no options.
        if (QuestionOptions != null && QuestionOptions.size() > 0) {
            int tmpCount = QuestionOptions.size();
            for (int i = 0; i < tmpCount; i++) {
                if (QuestionOptions.get(i).getIsSelected()) {
                    return i;
                }
            }
        }

        return -1;
    }

    public void setQuestionOptions(ArrayList<QuestionOptionModel> questionOptions) {
        this.QuestionOptions = questionOptions;
    }

    /**
     * 是否已作答此问题
     *
     * @return
     */
    public boolean HasAnswer() {
        // 如果不是必回答问题、开关UI类型，则返回true
        if (!IsRequired || UIType == UIType_Switch) {
            // A switch always yields an answer because GetQuestionAnswer falls back to its first
            // option.
            return true;
        }

        // 如果列表非空，则必须要有选中项，才算回答了问题
        if (QuestionOptions != null && QuestionOptions.size() > 0) {
            for (QuestionOptionModel model : QuestionOptions) {
                if (model.getIsSelected()) {
                    return true;
                }
            }
            // Required question with options but none selected.
            return false;
        }

        // A required question with no options counts as answered.
        return true;
    }

    /**
     * 获取此问题的答案
     * QuestionAnswerModel
     *
     * @return
     */
    public QuestionAnswerModel GetQuestionAnswer() {
        // Returns null when there are no options; otherwise an answer model that may hold several
        // IDs for a multiple choice question.
        if (QuestionOptions != null && QuestionOptions.size() > 0) {
            // 获取选中的问题候选项ID
            ArrayList<Integer> questionOptionIDs = new ArrayList<>();
            for (QuestionOptionModel qModel : QuestionOptions) {
                if (qModel.getIsSelected()) {
                    questionOptionIDs.add(qModel.getQuestionOptionID());
                }
            }

            // 是开关UI类型，且某个回答没有被选中，则默认选中第一个回答
            if (UIType == UIType_Switch && questionOptionIDs.size() == 0) {
                // For example, option IDs 7 and 9 with none selected give the list [7]; the
                // selected flags themselves are not changed.
                questionOptionIDs.add(QuestionOptions.get(0).getQuestionOptionID());
            }

            // 合并问题答案
            QuestionAnswerModel qaModel = new QuestionAnswerModel();
            qaModel.setQuestionID(QuestionID);
            qaModel.setOptionIDs(questionOptionIDs);

            return qaModel;
        }

        return null;
    }

    /**
     * 获取此问题的答案标题列表字符串，以空格分隔
     *
     * @return
     */
    public String GetQuestionAnswerStr() {
        // Selected titles are joined with single spaces, so selected A and C give "A C".
        if (QuestionOptions != null && QuestionOptions.size() > 0) {
            StringBuilder sQAString = null;

            for (QuestionOptionModel qModel : QuestionOptions) {
                if (qModel.getIsSelected()) {
                    if (sQAString == null) {
                        sQAString = new StringBuilder();
                    } else {
                        sQAString.append(" ");
                    }

                    sQAString.append(qModel.getQuestionOptionTitle());
                }
            }

            // 是开关UI类型，且某个回答没有被选中，则默认选中第一个回答
            if (sQAString == null && UIType == UIType_Switch) {
                // A switch with nothing selected shows its first title, matching the ID
                // GetQuestionAnswer reports; other types with nothing selected fall through to
                // null.
                return QuestionOptions.get(0).getQuestionOptionTitle();
            } else if (sQAString != null) {
                return sQAString.toString();
            }
        }

        return null;
    }

    /**
     * 更新问题候选项的选中状态
     *
     * @param itemID 候选项ID
     */
    public void UpdateOptionSelected(int itemID) {

        // QuestionType values other than single and multiple choice leave the flags untouched.
        if (QuestionOptions != null && QuestionOptions.size() > 0) {

            // 更新单选的选中状态
            if (QuestionType == SINGLE_OPTION) {

                for (QuestionOptionModel optionModel : QuestionOptions) {
                    // Every flag is rewritten, so the previous choice is cleared; if no ID
                    // matches, all end unselected, and options sharing the ID all become selected.
                    optionModel.setIsSelected(optionModel.getQuestionOptionID() == itemID);
                }
            }
            // 更新多选的选中状态
            else if (QuestionType == MUTI_OPTION) {

                for (QuestionOptionModel optionModel : QuestionOptions) {
                    if (optionModel.getQuestionOptionID() == itemID) {
                        // Toggles, so a second call with the same ID unselects the option; every
                        // option with that ID is toggled.
                        optionModel.setIsSelected(!optionModel.getIsSelected());
                    }
                }
            }
        }
    }

    /**
     * 更新问题候选项的选中状态
     *
     * @param itemIdx 候选项索引
     */
    public void UpdateOptionSelectedIdx(int itemIdx) {

        if (QuestionOptions != null && QuestionOptions.size() > 0) {

            // 更新单选的选中状态
            if (QuestionType == SINGLE_OPTION) {

                for (int i = 0, tmpCount = QuestionOptions.size(); i < tmpCount; i++) {
                    // An index outside the list leaves every option unselected.
                    QuestionOptions.get(i).setIsSelected(i == itemIdx);
                }
            }
            // 更新多选的选中状态
            else if (QuestionType == MUTI_OPTION) {
                // itemIdx must lie in 0 to size minus 1, or List.get throws
                // IndexOutOfBoundsException.
                QuestionOptions.get(itemIdx).setIsSelected(!QuestionOptions.get(itemIdx).getIsSelected());
            }
        }
    }
}
