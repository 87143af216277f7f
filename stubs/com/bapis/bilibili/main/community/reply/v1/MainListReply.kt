// Stand-in for the Bilibili app's reply classes.
package com.bapis.bilibili.main.community.reply.v1

class MainListReply(val repliesList: List<ReplyInfo>)
class ReplyInfo(val member: Member, val content: Content)
class Member(val level: Long)
class Content(val message: String)
