/*
 * Supplies a fixed sample Catchphrase for one figure, with three entries that each pair a
 * quotation with a plainer rewording and a note.
 */
package com.veldatra.sanguofengyunpu.entity

/**
 * The getter builds a new object and list on every read, so no two callers share an instance.
 */
val testCatchphrase get() = Catchphrase(
    "邓艾",
    listOf(
        AncientTextInfo(
            "出身寒微，不是耻辱；能屈能伸，方为丈夫。",
            "出身寒微不是耻辱；能屈能伸，才是大丈夫。",
            "邓艾的人生哲学，体现其从底层崛起的坚韧意志，及对“大丈夫能屈能伸”的价值观认同。"
        ),
        AncientTextInfo(
            "想我幼年丧父，年方十二，为农家放牛，奉养老母，发奋攻读，才有今日。我以牧牛为生，自然爱惜牲畜，揣情度理，近乎人情，不为辱也！",
            "想我幼年丧父，十二岁为农家放牛，奉养老母，发奋攻读才有今日。以牧牛为生，爱惜牲畜、揣情度理，并非耻辱！",
            "邓艾自述身世，既显其早年艰辛，亦透露出对底层经历的坦然接受，塑造其“励志型”名将形象。"
        ),
        AncientTextInfo(
            "武侯真神人也，艾不能以师事之，惜哉！惜哉！",
            "武侯真是神人，我邓艾未能以师事之，可惜啊！可惜！",
            "邓艾对诸葛亮的推崇与遗憾，展现其对对手的敬重，亦暗示蜀汉北伐对曹魏的深远影响。"
        )
    )
)
