/*
 * Builds a randomized multiple-choice quiz from a list of "question;answer" strings.
 * buildQuestions shuffles the input with shuffleList and drops entries whose question or answer
 * repeats. It keeps the first questionNumber entries and gives each its correct answer plus
 * distractors drawn from the other kept answers. shufeArray reorders each answer set and the
 * question order. The result is one flat list where every question is followed by its answers,
 * each tagged with a suffix marking it as question, correct or wrong answer.
 */
package com.dorvania.fame.o;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class myquiza extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one method table; the first instance to initialize fills it
     * and later BA objects receive it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA object is created once per instance, so a repeated _initialize call reuses it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.dorvania.fame.o.myquiza");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", myquiza.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public com.dorvania.fame.o.main _main = null;
/**
 * Runs howMuch full shuffle passes over the array in place, so the caller sees the new order; the
 * returned string is always empty.
 */
public String  _shufearray(String[] _arr,int _howmuch) throws Exception{
int _mf = 0;
int _n = 0;
int _r = 0;
String _tmp = "";
{
final int step1 = 1;
final int limit1 = _howmuch;
_mf = (int) (1) ;
// A howMuch below 1 runs no pass and leaves the array unchanged.
for (;(step1 > 0 && _mf <= limit1) || (step1 < 0 && _mf >= limit1) ;_mf = ((int)(0 + _mf + step1))  ) {
{
final int step2 = -1;
final int limit2 = (int) (0);
_n = (int) (_arr.length-1) ;
for (;(step2 > 0 && _n <= limit2) || (step2 < 0 && _n >= limit2) ;_n = ((int)(0 + _n + step2))  ) {
// Rnd excludes its upper bound, so r falls in 0..n and element n swaps with any slot up to itself;
// for length 4 the first step picks r from 0 to 3.
_r = __c.Rnd((int) (0),(int) (_n+1));
_tmp = _arr[_r];
_arr[_r] = _arr[_n];
_arr[_n] = _tmp;
 }
};
 }
};
return "";
}
public String  _class_globals() throws Exception{
return "";
}
/**
 * Requires every entry to contain ';', at least questionNumber entries after duplicates are
 * removed, and answers no larger than questionNumber so enough distractors exist; lQuests is left
 * holding only the chosen entries.
 */
public anywheresoftware.b4a.objects.collections.List  _buildquestions(anywheresoftware.b4a.objects.collections.List _lquests,int _questionnumber,int _answers) throws Exception{
anywheresoftware.b4a.objects.collections.List _aquestcopy = null;
anywheresoftware.b4a.objects.collections.List _al = null;
anywheresoftware.b4a.objects.collections.List _acorrectanswers = null;
anywheresoftware.b4a.objects.collections.List _auniqvalues = null;
anywheresoftware.b4a.objects.collections.List _anextquestionlist = null;
anywheresoftware.b4a.objects.collections.List _aquestionblocks = null;
anywheresoftware.b4a.objects.collections.List _xret = null;
anywheresoftware.b4a.objects.collections.List _allquestions = null;
anywheresoftware.b4a.objects.collections.List _allanswers = null;
int _numbers = 0;
String[] _parts = null;
int _i = 0;
int _j = 0;
int _numbers2 = 0;
int _numquests = 0;
String[] _alistq = null;
String[] _aanswers = null;
String[] _anew = null;
String[] _arnd = null;
String[] _xarr = null;
String _question = "";
int _lastanswer = 0;
int _xrnd = 0;
int _step = 0;
int _limit = 0;
int _n = 0;
int _lastquest = 0;
_aquestcopy = new anywheresoftware.b4a.objects.collections.List();
_aquestcopy.Initialize();
_al = new anywheresoftware.b4a.objects.collections.List();
_al.Initialize();
_acorrectanswers = new anywheresoftware.b4a.objects.collections.List();
_acorrectanswers.Initialize();
_auniqvalues = new anywheresoftware.b4a.objects.collections.List();
_auniqvalues.Initialize();
_anextquestionlist = new anywheresoftware.b4a.objects.collections.List();
_anextquestionlist.Initialize();
_aquestionblocks = new anywheresoftware.b4a.objects.collections.List();
_aquestionblocks.Initialize();
_xret = new anywheresoftware.b4a.objects.collections.List();
_xret.Initialize();
// shuffleList also reorders lQuests in place
_shufflelist(_lquests,__c.Rnd((int) (5),(int) (16)));
_allquestions = new anywheresoftware.b4a.objects.collections.List();
_allquestions.Initialize();
_allanswers = new anywheresoftware.b4a.objects.collections.List();
_allanswers.Initialize();
_numbers = (int) (_lquests.getSize()-1);
// keep only entries whose question and answer were not seen before
{
final int step25 = 1;
final int limit25 = _numbers;
_i = (int) (0) ;
for (;(step25 > 0 && _i <= limit25) || (step25 < 0 && _i >= limit25) ;_i = ((int)(0 + _i + step25))  ) {
// Text after a second ';' is dropped, and an entry without ';' makes parts[1] fail.
_parts = __c.Regex.Split(";",BA.ObjectToString(_lquests.Get(_i)));
// Question and answer are checked separately, so an entry is dropped if either one appeared
// before, even when paired differently.
if (_allquestions.IndexOf((Object)(_parts[(int) (0)]))==-1 && _allanswers.IndexOf((Object)(_parts[(int) (1)]))==-1) { 
_allquestions.Add((Object)(_parts[(int) (0)]));
_allanswers.Add((Object)(_parts[(int) (1)]));
_al.Add((Object)(_parts[(int) (0)]+";"+_parts[(int) (1)]));
 };
 }
};
_numbers2 = (int) (_questionnumber-1);
_lquests.Clear();
{
final int step34 = 1;
final int limit34 = _numbers2;
_i = (int) (0) ;
for (;(step34 > 0 && _i <= limit34) || (step34 < 0 && _i >= limit34) ;_i = ((int)(0 + _i + step34))  ) {
_lquests.Add(_al.Get(_i));
 }
};
_numquests = _lquests.getSize();
_alistq = new String[_numquests];
java.util.Arrays.fill(_alistq,"");
_aanswers = new String[(int) (_answers*_questionnumber)];
java.util.Arrays.fill(_aanswers,"");
_anew = new String[_answers];
java.util.Arrays.fill(_anew,"");
_arnd = new String[_numquests];
java.util.Arrays.fill(_arnd,"");
// Snapshot used to restore lQuests after each removal in the loop below.
_aquestcopy.AddAll(_lquests);
{
final int step47 = 1;
final int limit47 = _numbers2;
_i = (int) (0) ;
for (;(step47 > 0 && _i <= limit47) || (step47 < 0 && _i >= limit47) ;_i = ((int)(0 + _i + step47))  ) {
_acorrectanswers.Add((Object)(__c.Regex.Split(";",BA.ObjectToString(_lquests.Get(_i)))[(int) (1)]));
 }
};
// Answers are already distinct after the filter above, so this is the full pool of correct answers
// used to draw distractors.
_auniqvalues.AddAll(_uniquevalues(_acorrectanswers));
_anextquestionlist.AddAll(_auniqvalues);
_xarr = new String[_answers];
java.util.Arrays.fill(_xarr,"");
// for every question: the correct answer (tagged with /*/) plus random distractors
{
final int step56 = 1;
final int limit56 = _numbers2;
_i = (int) (0) ;
for (;(step56 > 0 && _i <= limit56) || (step56 < 0 && _i >= limit56) ;_i = ((int)(0 + _i + step56))  ) {
_parts = __c.Regex.Split(";",BA.ObjectToString(_lquests.Get(_i)));
// Undone at the end of each iteration, so index i keeps pointing at the original entry.
_lquests.RemoveAt(_i);
_question = _parts[(int) (0)];
_xarr[(int) (0)] = "/*/"+_parts[(int) (1)];
// The correct answer leaves the pool so it cannot reappear as a distractor; the pool then holds
// questionNumber-1 answers.
_anextquestionlist.RemoveAt(_anextquestionlist.IndexOf((Object)(_parts[(int) (1)])));
_lastanswer = (int) (_answers-1);
{
final int step63 = 1;
final int limit63 = _lastanswer;
_j = (int) (1) ;
for (;(step63 > 0 && _j <= limit63) || (step63 < 0 && _j >= limit63) ;_j = ((int)(0 + _j + step63))  ) {
// Each pick is removed from the pool, so no distractor repeats within one question.
_xrnd = __c.Rnd((int) (0),_anextquestionlist.getSize());
_xarr[_j] = BA.ObjectToString(_anextquestionlist.Get(_xrnd));
_anextquestionlist.RemoveAt(_xrnd);
 }
};
_shufearray(_xarr,__c.Rnd((int) (5),(int) (16)));
_lquests.Clear();
_lquests.AddAll(_aquestcopy);
// Refilled so the next question draws from all other answers again.
_anextquestionlist.Clear();
_anextquestionlist.AddAll(_auniqvalues);
_aquestionblocks.Add((Object)(_question));
{
final int step75 = 1;
final int limit75 = _lastanswer;
_j = (int) (0) ;
for (;(step75 > 0 && _j <= limit75) || (step75 < 0 && _j >= limit75) ;_j = ((int)(0 + _j + step75))  ) {
_aquestionblocks.Add((Object)(_xarr[_j]));
 }
};
 }
};
// each block is one question followed by its answers
_step = (int) (_answers+1);
// With questionNumber 2 and answers 3, blocks hold 8 entries, questions at 0 and 4, answers at 1-3
// and 5-7.
_limit = (int) (_aquestionblocks.getSize()-1);
_n = 0;
{
final int step80 = _step;
final int limit80 = _limit;
_i = (int) (0) ;
for (;(step80 > 0 && _i <= limit80) || (step80 < 0 && _i >= limit80) ;_i = ((int)(0 + _i + step80))  ) {
// Collects question texts in block order, one per stride of answers+1.
_alistq[_n] = BA.ObjectToString(_aquestionblocks.Get(_i));
_n = (int) (_n+1);
 }
};
_limit = (int) (_aquestionblocks.getSize()-1);
_n = 0;
{
final int step86 = _step;
final int limit86 = _limit;
_i = (int) (0) ;
for (;(step86 > 0 && _i <= limit86) || (step86 < 0 && _i >= limit86) ;_i = ((int)(0 + _i + step86))  ) {
{
final int step87 = 1;
final int limit87 = (int) (_i+_answers);
_j = (int) (_i+1) ;
for (;(step87 > 0 && _j <= limit87) || (step87 < 0 && _j >= limit87) ;_j = ((int)(0 + _j + step87))  ) {
// Flattens answers so question k's answers occupy aAnswers[k*answers] to
// aAnswers[k*answers+answers-1].
_aanswers[_n] = BA.ObjectToString(_aquestionblocks.Get(_j));
_n = (int) (_n+1);
 }
};
 }
};
_lastquest = (int) (_numquests-1);
{
final int step93 = 1;
final int limit93 = _lastquest;
_i = (int) (0) ;
for (;(step93 > 0 && _i <= limit93) || (step93 < 0 && _i >= limit93) ;_i = ((int)(0 + _i + step93))  ) {
// Indices are stored as strings because shufeArray takes a String array; they are parsed back
// below.
_arnd[_i] = BA.NumberToString(_i);
 }
};
_shufearray(_arnd,__c.Rnd((int) (5),(int) (16)));
{
final int step97 = 1;
final int limit97 = _lastquest;
_i = (int) (0) ;
for (;(step97 > 0 && _i <= limit97) || (step97 < 0 && _i >= limit97) ;_i = ((int)(0 + _i + step97))  ) {
// Emits questions in shuffled order, each followed by its answers read from the matching slice.
_xret.Add((Object)(_alistq[(int) (Double.parseDouble(_arnd[_i]))]));
_lastanswer = (int) (_answers-1);
{
final int step100 = 1;
final int limit100 = _lastanswer;
_j = (int) (0) ;
for (;(step100 > 0 && _j <= limit100) || (step100 < 0 && _j >= limit100) ;_j = ((int)(0 + _j + step100))  ) {
// With answers = 4 and a shuffled index of 2, this reads aAnswers[8] to aAnswers[11].
_anew[_j] = _aanswers[(int) (Double.parseDouble(_arnd[_i])*_answers+_j)];
 }
};
// The answer set is shuffled again here, independently of the earlier shuffle.
_shufearray(_anew,__c.Rnd((int) (5),(int) (16)));
{
final int step104 = 1;
final int limit104 = _lastanswer;
_j = (int) (0) ;
for (;(step104 > 0 && _j <= limit104) || (step104 < 0 && _j >= limit104) ;_j = ((int)(0 + _j + step104))  ) {
_xret.Add((Object)(_anew[_j]));
 }
};
 }
};
// mark entries as question (Q), correct answer (T) or wrong answer (F)
{
final int step108 = 1;
final int limit108 = (int) (_xret.getSize()-1);
_i = (int) (0) ;
for (;(step108 > 0 && _i <= limit108) || (step108 < 0 && _i >= limit108) ;_i = ((int)(0 + _i + step108))  ) {
// Every block is written as one question then exactly answers entries, so multiples of answers+1
// are questions.
if (_i%_step==0) { 
_xret.Set(_i,(Object)(BA.ObjectToString(_xret.Get(_i))+"-_-$Q_"));
 }else if (BA.ObjectToString(_xret.Get(_i)).contains("/*/")) { 
_xret.Set(_i,(Object)((BA.ObjectToString(_xret.Get(_i))+"-_-$T_").replace("/*/","")));
 }else { 
_xret.Set(_i,(Object)(BA.ObjectToString(_xret.Get(_i))+"-_-$F_"));
 };
 }
};
return _xret;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Copies the list, then each pass empties aList and refills it by drawing random items from the
 * copy without replacement; aList is reordered in place and a new list with the same items is
 * returned.
 */
public anywheresoftware.b4a.objects.collections.List  _shufflelist(anywheresoftware.b4a.objects.collections.List _alist,int _howmuch) throws Exception{
anywheresoftware.b4a.objects.collections.List _alist2 = null;
anywheresoftware.b4a.objects.collections.List _alistbackup = null;
int _mf = 0;
anywheresoftware.b4a.objects.collections.List _xret = null;
int _i = 0;
_alist2 = new anywheresoftware.b4a.objects.collections.List();
_alist2.Initialize();
_alist2.Clear();
{
final int step4 = 1;
final int limit4 = (int) (_alist.getSize()-1);
for (_i = (int) (0) ;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
_alist2.Add(_alist.Get(_i));
 }
};
_alistbackup = new anywheresoftware.b4a.objects.collections.List();
_alistbackup.Initialize();
_alistbackup.AddAll(_alist2);
{
final int step7 = 1;
final int limit7 = _howmuch;
_mf = (int) (1) ;
// Each pass starts again from the original order restored from the backup, so only the last pass
// decides the result; howMuch below 1 leaves aList unchanged.
for (;(step7 > 0 && _mf <= limit7) || (step7 < 0 && _mf >= limit7) ;_mf = ((int)(0 + _mf + step7))  ) {
_alist.Clear();
while (_alist2.getSize()>0) {
// Upper bound excluded, so i is always a valid index into the shrinking copy.
_i = __c.Rnd((int) (0),_alist2.getSize());
_alist.Add(_alist2.Get(_i));
_alist2.RemoveAt(_i);
 }
;
_alist2.AddAll(_alistbackup);
 }
};
_xret = new anywheresoftware.b4a.objects.collections.List();
_xret.Initialize();
_xret.AddAll(_alist);
return _xret;
}
/**
 * Returns a new list with duplicates removed, keeping the first occurrence of each value in its
 * original order; IndexOf makes this quadratic in list size.
 */
public anywheresoftware.b4a.objects.collections.List  _uniquevalues(anywheresoftware.b4a.objects.collections.List _al) throws Exception{
anywheresoftware.b4a.objects.collections.List _a = null;
int _n = 0;
_a = new anywheresoftware.b4a.objects.collections.List();
_a.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (_al.getSize()-1);
_n = (int) (0) ;
for (;(step3 > 0 && _n <= limit3) || (step3 < 0 && _n >= limit3) ;_n = ((int)(0 + _n + step3))  ) {
if (_a.IndexOf(_al.Get(_n))==-1) { 
_a.Add(_al.Get(_n));};
 }
};
return _a;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
