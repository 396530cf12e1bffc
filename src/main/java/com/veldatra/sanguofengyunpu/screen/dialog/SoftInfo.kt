/*
 * Shows a modal dialog with one of two fixed Chinese texts, picked by the view model's
 * softInfoMode string. The text is split on newlines into paragraphs that scroll inside a
 * fixed-height area above a right-aligned confirm button. Tapping outside the dialog, pressing
 * back and pressing the button all call the same onDismiss callback. The dialog stays on screen
 * while the caller keeps composing it, so the caller's callback must hide it.
 */
package com.veldatra.sanguofengyunpu.screen.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.veldatra.sanguofengyunpu.NewViewModel

@Composable
fun SoftInfoDialog(newViewModel: NewViewModel, onDismiss: () -> Unit = {}) {
    // Because remember has no key, the text is chosen once when the dialog enters composition. A
    // later change to softInfoMode while it is open does not update it.
    val info = remember {
        // Mode "软件说明" gives the app description and "作者说明" gives the author's account. Any other
        // value gives an empty string.
        when (newViewModel.softInfoMode) {
            "软件说明" -> "这款APP由一位资深三国爱好者精心打造，是一款专为三国迷们定制的神器。它犹如一个庞大的三国数据库，收纳了海量的三国相关数据。在人物板块，详细收录了三国时期形形色色的人物，从蜀汉的刘备、关羽、张飞，到曹魏的曹操、曹丕、司马懿，再到东吴的孙权、周瑜、陆逊等，每个人物都有详尽的生平介绍、性格特点剖析以及相关历史事件的关联阐述。对于三国小说，无论是经典的《三国演义》，还是各类衍生的同人佳作，APP内都有整理与呈现，方便用户随时查阅、回味那些精彩的情节与热血的篇章。并且，它还整合了众多三国题材电视剧的相关内容，包括剧情介绍、演员阵容、精彩剧照以及观众评价等，让你对各个版本的三国影视有全面的了解。\n其中最具特色的当属内置的年轮功能。这个功能以动态的形式，将三国人物的岁月演变鲜活地展现出来。比如，当你选择诸葛亮，年轮便开始转动，从他青年时期在隆中隐居时的青涩，到出山辅佐刘备后羽扇纶巾指点江山的意气风发，再到后期为兴复汉室殚精竭虑、积劳成疾的沧桑，每一个阶段都通过生动的画面、简洁的文字描述以及时间轴的推进，清晰地呈现在你眼前，让你仿佛穿越千年，亲身见证这些三国人物的一生起伏，沉浸在波澜壮阔的三国历史长河之中 。"
            "作者说明" -> "大学那几年，我过得实在是太放纵了。每天就沉迷在游戏的世界里，虽说没有迟到旷课的情况，平时分还能维持在良好水平，靠着临时抱佛脚，考试也勉强能及格。我学的是汽车维修专业，本以为毕业后能顺顺利利进入汽修行业，大干一场。\n可现实给了我狠狠一击，我每天干的活儿基本就是洗车，又脏又累，工资还低得可怜。每天忙得腰酸背痛，到手的钱却少得连自己都养不活。坚持了一段时间后，实在受不了这待遇和工作强度，我决定转行。\n后来，我去做了信用卡销售。本想着销售工作能多劳多得，说不定能赚大钱。刚开始的近 4 个月里，我每天四处奔波，去写字楼、商场，见各种各样的人推销信用卡。可这工作远比我想象的难，拒绝我的人太多了，业绩一直上不去，收入也很不稳定。慢慢地，我意识到自己可能不太适合这份工作，无奈之下，又得另谋出路。\n再之后，我去了工厂。工厂的工作是两班倒，经常要上白班夜班，作息完全被打乱。每天在嘈杂的车间里，重复着机械性的工作，身体和精神都疲惫不堪。长时间这样高强度的工作，终于把我的身体拖垮了。我患上了疾病，不得不住院治疗。而工厂那边，因为我生病无法正常工作，竟然直接把我辞退了，那一刻，我感觉自己真的是走投无路了。\n躺在病床上的我，满心都是绝望与不甘，回顾过往这一路磕磕绊绊、四处碰壁的工作经历，泪水忍不住在眼眶里打转。但我知道，一味地自怨自艾毫无用处，必须得做出改变。\n出院后，我迫不及待地开启了学习之旅。我从网上搜罗了大量的教程和学习资料，从最基础的编程语言学起。起初，那些代码就像密密麻麻的外星文，看得我头昏目眩，一个简单的功能实现起来都困难重重，不是这里语法错误，就是那里逻辑混乱。无数次我都想放弃，觉得自己根本不是这块料，可一想到过去那些失败的工作经历，心中就涌起一股不服输的劲儿。\n我日夜沉浸在代码的世界里，不知疲倦地自学着。原以为掌握了这些技能，就能顺利踏入心仪的行业，开启新的职业生涯。然而，现实再次给我泼了一盆冷水。\n当我自信满满地向一家又一家公司投递简历，满心期待着能得到面试机会时，收到的却大多是拒绝的回复。那些招聘者的话语，像一把把利刃刺痛着我的心：“你没有相关工作经验，不符合我们的要求”“学历不够亮眼，难以胜任岗位”…… 每一次的拒绝，都让我的信心受到沉重打击，我开始怀疑自己的选择是否正确，是不是又一次选错了方向。"
            else -> ""
        }
    }
    Dialog(onDismissRequest = { onDismiss.invoke() }) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // An empty info splits into a list holding one empty string, so the dialog shows one
            // blank Text rather than none.
            val lines = remember {
                info.split("\n")
            }
            // The fixed 384dp height with verticalScroll lets long text scroll here, while the
            // button below stays visible.
            Column(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .height(384.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                lines.forEach { line ->
                    Text(text = line, color = Color.White, fontSize = 20.sp, lineHeight = 28.sp)
                }
            }
            Row(
                verticalAlignment = Alignment.Top
            ) {
                // The weighted Spacer takes up all the free width, which pushes the button to the
                // right edge of the Row.
                Spacer(modifier = Modifier.weight(1f))
                Button(onClick = { onDismiss() }, content = { Text("确定") })
            }
        }
    }
}
