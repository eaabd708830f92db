/*
 * Holds one question as plain state with no logic: its id, the library it belongs to, its text,
 * tags, answer options, right answers for choice and fill-in forms, difficulty, type and status.
 * Every field starts null and changes only through its setter. Each getter returns the stored
 * reference, so the list fields are shared with whoever set them. PkQuestionVO carries an instance
 * of it as the question detail, next to the answer data.
 */
package com.tornenia.android.readingtest.pk.bean;

import com.tornenia.android.readingtest.bean.AnswerDTO;

import java.io.Serializable;
import java.util.List;

public class BookQuestionDTO implements Serializable {


    /**
     * Java serialization compares this value when it reads an instance back, so changing it makes
     * earlier serialized copies fail to load. The same number appears in other classes of this
     * package, and the check is made per class.
     */
    private static final long serialVersionUID = -8735519981699768787L;
    /*试题id*/
    private Integer id;
    /*试题库id*/
    private Integer questionLibId;
    /*试题名字*/
    private String questionName;
    /*题目描述，阅读理解*/
    private String questionDesc;
    /*知识点标签*/
    private List<String> knowledgeTagList;
    /*选项内容*/
    private List<AnswerDTO> answers;
    /*选项正确答案*/
    private List<String>  chooseRightAnswers;
    /*填空正确答案*/
    private String blankRightAnswers;
    /*能力标签*/
    private String abilityTag;
    /*易混淆单词*/
    private String confuseWords;
    /*难度*/
    private Integer questionDifficulty;
    /*题目类型*/
    private Integer questionType;

    /**
     * This code has no meaning defined in this class; it is stored and returned as given.
     */
    private Integer questionStatus;


    public String getAbilityTag() {
        return abilityTag;
    }

    public List<AnswerDTO> getAnswers() {
        return answers;
    }

    public String getBlankRightAnswers() {
        return blankRightAnswers;
    }

    public List<String> getChooseRightAnswers() {
        return chooseRightAnswers;
    }

    public String getConfuseWords() {
        return confuseWords;
    }

    public Integer getId() {
        return id;
    }

    public List<String> getKnowledgeTagList() {
        return knowledgeTagList;
    }

    public String getQuestionDesc() {
        return questionDesc;
    }

    public Integer getQuestionDifficulty() {
        return questionDifficulty;
    }

    public Integer getQuestionLibId() {
        return questionLibId;
    }

    public String getQuestionName() {
        return questionName;
    }

    public Integer getQuestionStatus() {
        return questionStatus;
    }

    public Integer getQuestionType() {
        return questionType;
    }

    public void setAbilityTag(String abilityTag) {
        this.abilityTag = abilityTag;
    }

    /**
     * The caller's list is kept itself, not copied, so later changes to that list also show
     * through getAnswers.
     */
    public void setAnswers(List<AnswerDTO> answers) {
        this.answers = answers;
    }

    public void setBlankRightAnswers(String blankRightAnswers) {
        this.blankRightAnswers = blankRightAnswers;
    }

    /**
     * Like the other list setters, this stores the reference as passed, so null stays null rather
     * than becoming an empty list.
     */
    public void setChooseRightAnswers(List<String> chooseRightAnswers) {
        this.chooseRightAnswers = chooseRightAnswers;
    }

    public void setConfuseWords(String confuseWords) {
        this.confuseWords = confuseWords;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setKnowledgeTagList(List<String> knowledgeTagList) {
        this.knowledgeTagList = knowledgeTagList;
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }

    public void setQuestionDifficulty(Integer questionDifficulty) {
        this.questionDifficulty = questionDifficulty;
    }

    public void setQuestionLibId(Integer questionLibId) {
        this.questionLibId = questionLibId;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public void setQuestionStatus(Integer questionStatus) {
        this.questionStatus = questionStatus;
    }

    public void setQuestionType(Integer questionType) {
        this.questionType = questionType;
    }
}
