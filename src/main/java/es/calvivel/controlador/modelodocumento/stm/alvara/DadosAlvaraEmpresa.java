/*
 * Builds the display strings for a business permit document from one permit record and its
 * company. Each public getter reads the permit, its company and that company's legal person, the
 * issuing entity or the logged-in operator, and returns text, usually "" when a value is absent.
 * Two getters query the database through the shared connection: one for the accountant's name and
 * one for the earliest situation date. Several getters return HTML fragments, such as activity
 * lists separated by <br/>, a table of current inspections and a QR code image, built with the
 * private tag helpers. All state is set in the constructor and nothing is cached, so each getter
 * recomputes its value on every call.
 */
package es.calvivel.controlador.modelodocumento.stm.alvara;

import es.brucutu.business.ExceptionBusiness;
import es.brucutu.utils.TreatDate;
import es.brucutu.utils.TreatNull;
import es.brucutu.utils.qrcode.GeradorQrCode;
import es.brucutu.utils.qrcode.ImageType;
import es.brucutu.utils.sort.Ordenador;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.sgpm.model.EntidadeModel;
import es.model.sgpm.model.OperadorModel;
import es.model.sgpm.model.PessoaModel;
import es.model.sgpm.model.SgpmPessoaEntidadeClasseModel;
import es.model.stm.model.StmAtividadeModel;
import es.model.stm.model.StmEmpresaAlvaraModel;
import es.model.stm.model.StmEmpresaModel;
import es.model.stm.model.StmEmpresaSituacaoModel;
import es.model.stm.model.StmNaturezaVistoriaModel;
import es.model.stm.model.StmProfissionalModel;
import es.model.stm.model.StmVistoriaModel;
import es.model.stm.types.IsPermiteMultiplasSedesType;
import es.model.stm.types.IsPontoDeReferenciaType;
import es.model.stm.types.IsPrincipalAtividadeCnaeType;
import es.model.stm.types.IsSedePrincipalType;
import es.model.stm.types.TpImovelEmpresaType;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class DadosAlvaraEmpresa {
    private Conexao conexao;
    /**
     * Short pattern with day/month/year and a 24-hour time, shared by most date getters.
     */
    private SimpleDateFormat dateFmt;
    /**
     * Month spelled out in the default locale's language, used for the emission and protocol dates
     * in long form.
     */
    private SimpleDateFormat dateFmtExtenso;
    private EntidadeModel entidade;
    private OperadorModel operadorLogado;
    private StmEmpresaAlvaraModel alvara;
    /**
     * Company taken from the permit once, at construction. The activity getters read this field,
     * while the other getters call alvara.getEmpresa() again, so the two can differ if the
     * permit's company is replaced later.
     */
    private StmEmpresaModel empresa;

    /**
     * Only a null permit is rejected here. The other arguments are stored as given and used only
     * by the getters that need them, for example entidade in getNmMunicipio and conexao in the two
     * query getters.
     */
    public DadosAlvaraEmpresa(StmEmpresaAlvaraModel alvara, Conexao conexao, EntidadeModel entidade, OperadorModel operadorLogado) {
        if (alvara == null) {
            throw new ExceptionBusiness("A alvará esta nulo");
        }

        this.alvara = alvara;
        this.dateFmt = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        this.dateFmtExtenso = new SimpleDateFormat("dd 'de' MMMM 'de' yyyy HH:mm:ss");
        this.entidade = entidade;
        this.operadorLogado = operadorLogado;
        this.conexao = conexao;
        this.empresa = alvara.getEmpresa();
    }

    public String getCdAutenticacao() {
        return alvara.getCdAutenticacao();
    }

    public String getDsTelefone() {
        return alvara.getEmpresa().getDsTelefone();
    }

    /**
     * Two decimals with grouping, using the default locale's symbols. For example, 1234.5 becomes
     * "1,234.50" with US symbols or "1.234,50" with Portuguese ones. A null area gives "".
     */
    public String getAreaUtilizada() {
        String qtdeAreaUtilizada = "";
        if (alvara.getEmpresa().getQtAreaUtilizada() != null)
            qtdeAreaUtilizada = (new DecimalFormat("#,##0.00")).format(alvara.getEmpresa().getQtAreaUtilizada());
        return qtdeAreaUtilizada;
    }

    public String getCaracteristicaSedeEmpresa() {
        if (alvara.getEmpresa() == null) return "";

        if (alvara.getEmpresa().getTpCaractEmpresaSede() == null) return "";

        // A type whose value prints as "0" is treated as having no characteristic, so the document
        // shows nothing instead of its description.
        if (alvara.getEmpresa().getTpCaractEmpresaSede().getValue().toString().equals("0")) return "";

        return alvara.getEmpresa().getTpCaractEmpresaSede().getDescription().toUpperCase();
    }

    /**
     * Any exception while reaching the company's legal person or formatting its CPF/CNPJ is
     * printed and the field falls back to "".
     */
    public String getCnpjCpfRequerente() {
        try {
            return formatDocument(alvara.getEmpresa().getPessoaJuridica());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Native SQL that follows the company's accounting professional to that professional's type
     * and the type's document kind. Only a professional whose document kind, upper-cased, is CRC
     * is returned. The single result is cast to String.
     */
    public String getContador() {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar("SELECT PESSOA.NOME ");
        consulta.concatenar("FROM STM_EMPRESA EMPRESA, ");
        consulta.concatenar("     STM_PROFISSIONAL PROFISSIONAL, ");
        consulta.concatenar("     STM_TIPOPROFISSIONAL TIPO, ");
        consulta.concatenar("     STM_TIPODOCUMENTO TD, ");
        consulta.concatenar("     PESSOA ");
        consulta.concatenar("WHERE EMPRESA.IDEMPRESA = :idEmpresa ");
        consulta.adicionarParametro("idEmpresa", alvara.getEmpresa().getId());
        consulta.concatenar("  AND EMPRESA.IDPROFISSIONALCONTABIL = PROFISSIONAL.IDPROFISSIONAL ");
        consulta.concatenar("  AND PROFISSIONAL.IDTIPOPROFISSIONAL = TIPO.IDTIPOPROFISSIONAL ");
        consulta.concatenar("  AND PESSOA.CODPESSOA = PROFISSIONAL.CODPESSOA ");
        consulta.concatenar("  AND TIPO.IDTIPODOCUMENTO = TD.IDTIPODOCUMENTO ");
        // LIKE without wildcards matches only the exact text 'CRC'.
        consulta.concatenar("  AND UPPER(TD.DSTIPODOCUMENTO) LIKE 'CRC' ");

        return (String) conexao.buscarResultadoUnicoNativo(consulta);
    }

    public String getDsAtividadeDetalhada() {
        return TreatNull.getString(alvara.getEmpresa().getDsAtividadeDetalhada());
    }

    /**
     * Joins the names of each activity's technical professional with commas, skipping activities
     * that have none. A professional linked to two activities appears twice. Activities A, none
     * and B give "A,B".
     */
    public String getResponsavelTecnico() {
        if (empresa.getAtividadeCollection() == null || empresa.getAtividadeCollection().isEmpty()) return "";

        StringBuilder responsavelTecnico = new StringBuilder();
        for (StmAtividadeModel atividade : empresa.getAtividadeCollection()) {
            StmProfissionalModel profissional = atividade.getProfissionalTecnico();
            if (profissional != null)
                responsavelTecnico.append(profissional.getPessoa().getNome() + ",");
        }

        // Removes the trailing comma left by the loop. It is skipped when no name was appended, so
        // "" is returned.
        if (responsavelTecnico.length() > 0)
            responsavelTecnico.delete(responsavelTecnico.length() - 1, responsavelTecnico.length());

        return responsavelTecnico.toString();
    }

    public String getPontoDeReferencia() {
        if (alvara.getEmpresa() == null) return "";

        if (alvara.getEmpresa().getIsPontoDeReferencia() == null) return "";

        if (IsPontoDeReferenciaType.SIM.equals(alvara.getEmpresa().getIsPontoDeReferencia()))
            return "PONTO DE REFERÊNCIA, SEM ATENDIMENTO NO LOCAL.";

        return "";
    }

    /**
     * Uses the first activity flagged as principal, formatted as "number - description" plus " -
     * professional" when one is linked. It returns "" if no activity is flagged.
     */
    public String getDsAtividadePrincipalEmpresa() {
        String dsAtividadePrincipal = "";
        for (StmAtividadeModel atividade : empresa.getAtividadeCollection()) {
            if (IsPrincipalAtividadeCnaeType.SIM.equals(atividade.getIsPrincipalAtividadeCnae())) {
                StmProfissionalModel profissional = atividade.getProfissionalTecnico();
                dsAtividadePrincipal =
                        atividade.getSubClasse().getNrSubClasse() + " - " +
                        atividade.getSubClasse().getDsSubClasse() + (profissional == null ? "" : " - " + profissional.getNome());
                break;
            }
        }
        return dsAtividadePrincipal;
    }

    /**
     * The activity-list getters differ only in the limit passed to getAtividades: 0 means every
     * activity, and FALSE drops the blank line between entries.
     */
    public String getDsAtividadesEmpresa() {
        return getAtividades(3, Boolean.TRUE);
    }

    public String getDsAtividadesEmpresaCincoPrimeiras() {
        return getAtividades(5, Boolean.TRUE);
    }

    public String getDsAtividadesEmpresaDezPrimeiras() {
        return getAtividades(10, Boolean.TRUE);
    }

    public String getDsAtividadesEmpresaSeisPrimeiras() {
        return getAtividades(6, Boolean.TRUE);
    }

    public String getDsAtividadesEmpresaTodas() {
        return getAtividades(0, Boolean.TRUE);
    }

    public String getDsAtividadesEmpresaTodasSemEspaco() {
        return getAtividades(0, Boolean.FALSE);
    }

    /**
     * Lists every activity not flagged as principal. Each entry starts with two spaces and ends
     * with ". <br/>". The result is "" when only the principal activity exists.
     */
    public String getDsAtividadesSecundarias() {
        StringBuilder atividades = new StringBuilder();
        for (StmAtividadeModel atividade : empresa.getAtividadeCollection()) {
            if (IsPrincipalAtividadeCnaeType.SIM.equals(atividade.getIsPrincipalAtividadeCnae())) continue;

            StmProfissionalModel profissional = atividade.getProfissionalTecnico();
            atividades.append("  ");
            atividades.append(atividade.getSubClasse().getNrSubClasse());
            atividades.append(" - ");
            atividades.append(atividade.getSubClasse().getDsSubClasse());
            atividades.append(profissional == null ? "" : " - " + profissional.getNome());
            atividades.append(". <br/>");
        }

        return atividades.toString();
    }

    public String getDsEnderecoEmpresa() {
        StmEmpresaModel empresa = alvara.getEmpresa();
        // A company that allows several seats and is not the main seat prints its own registration
        // address. Every other company prints its legal person's address.
        if (empresa.getIsPermiteMultiplasSedes().equals(IsPermiteMultiplasSedesType.SIM) && empresa.getIsSedePrincipal().equals(IsSedePrincipalType.NAO))
            return empresa.enderecoCadastro().getDsEnderecoCompleto();
        else
            return empresa.getPessoaJuridica().endereco().getDsEnderecoCompleto();
    }

    public String getDsEnderecoEmpresaSemMunicipio() {
        // First address line and CEP of the registration address, separated by one space.
        return alvara.getEmpresa().enderecoCadastro().getDsEnderecoLinhaUm() + " " + alvara.getEmpresa().enderecoCadastro().getCep();
    }

    public String getDsHorarioFuncionamento() {
        return alvara.getEmpresa().dsHorarioFuncionamento();
    }

    public String getDsObservacoesAlvara() {
        return alvara.getDsObservacaoAlvara();
    }

    public String getDsTipoImovel() {
        // The unenumerated property type gives "" instead of its description.
        if (TpImovelEmpresaType.NAO_ENUMERADO.equals(alvara.getEmpresa().getTpImovelEmpresa())) return "";

        return alvara.getEmpresa().getTpImovelEmpresa().getDescription();
    }

    /**
     * Loads all situation records of the company, ordered by change date from oldest to newest.
     * The first record's date, with its time, is used as the opening date.
     */
    public String getDtAberturaEmpresa() {
        ConsultaComParametros consulta = new ConsultaComParametros(StmEmpresaSituacaoModel.class);
        consulta.concatenar(" SELECT situacao  ");
        consulta.concatenar(" FROM StmEmpresaSituacaoModel situacao  ");
        consulta.concatenar(" WHERE situacao.empresa.idEmpresa = :idEmpresa  ");
        consulta.adicionarParametro("idEmpresa", alvara.getEmpresa().getId());
        consulta.concatenar(" ORDER BY situacao.dtAlteracaoSituacao  ");

        StmEmpresaSituacaoModel situacao = (StmEmpresaSituacaoModel) conexao.buscarPrimeiroResultado(consulta);
        return dateFmt.format(situacao.getDtAlteracaoSituacao());
    }

    public String getDtAlvara() {
        return dateFmt.format(alvara.getDtAlteracaoAlvara());
    }

    /**
     * Uses the current time at each call, so two calls during one render can differ by seconds.
     */
    public String getDtEmissao() {
        return dateFmt.format(Calendar.getInstance().getTime());
    }

    public String getDtEmissaoExtenso() {
        return dateFmtExtenso.format(Calendar.getInstance().getTime());
    }

    /**
     * Long, spelled-out form of the protocol date. getDtProtocoloAlvaraOriginal gives the short
     * form of the same date.
     */
    public String getDtProtocoloAlvara() {
        if (alvara.getDtProtocoloAlvara() == null) return "";

        return dateFmtExtenso.format(alvara.getDtProtocoloAlvara());
    }

    public String getDtProtocoloAlvaraOriginal() {
        if (alvara.getDtProtocoloAlvara() == null) return "";

        return dateFmt.format(alvara.getDtProtocoloAlvara());
    }

    public String getDtValidade() {
        if (alvara.getDtValidadeAlvara() != null)
            return dateFmt.format(alvara.getDtValidadeAlvara());
        return "";
    }

    public String getEnderecoLocalizacaoImovel() {
        if (alvara.getEmpresa() == null) return "";

        if (alvara.getEmpresa().getTpImovelEmpresa() == null) return "";

        // Only urban and rural properties have an address to print. Any other type gives "".
        switch (alvara.getEmpresa().getTpImovelEmpresa()) {
            case IMOVEL_URBANO:
                return alvara.getEmpresa().getImovelUrbano().dsEnderecoDoImovel();
            case IMOVEL_RURAL:
                return alvara.getEmpresa().getImovelRural().getDsEndereco();
            default:
                return "";
        }
    }

    public String getEntidadeClasse() {
        StringBuilder sb = new StringBuilder();

        Collection<SgpmPessoaEntidadeClasseModel> pessoaEntidades = alvara.getEmpresa().getPessoaJuridica().getPessoaEntidadeClasseCollection();
        // One line per class-entity registration, as "registration name" followed by a newline. A
        // person without registrations gives "".
        for (SgpmPessoaEntidadeClasseModel pessoaEntidade : pessoaEntidades)
            sb.append(pessoaEntidade.getCodRegistro() + " " + pessoaEntidade.getTipoEntidadeClasse().getNome() + "\n");

        return sb.toString();
    }

    public String getNmEmpresa() {
        return alvara.getEmpresa().getPessoaJuridica().getNome();
    }

    public String getNmEntidade() {
        return getNmMunicipio();
    }

    public String getNmFantasiaEmpresa() {
        return TreatNull.getString(alvara.getEmpresa().getPessoaJuridica().getNomeFantasia());
    }

    public String getNmMunicipio() {
        // Example: a city named SANTA ROSA DO NORTE gives "Município de Santa Rosa do Norte".
        return captalizeAllWords("Município de " + entidade.getCidade().getNome());
    }

    public String getNmOperador() {
        return operadorLogado.getNome();
    }

    public String getNmOperadorEmissor() {
        return getNmOperador();
    }

    public String getNrAlvara() {
        return alvara.getNrAlvara();
    }

    public String getNrCertidaoBaixaAlvara() {
        return alvara.getNrCertidaoBaixaAlvara();
    }

    public String getNrControleEmpresa() {
        // Concatenating with "" turns the number into text. A null number becomes the text "null".
        return "" + alvara.getEmpresa().getNrInscricaoEmpresa();
    }

    public String getNrExercicio() {
        return "" + alvara.getNrExercicio();
    }

    public String getNrFolhaAlvara() {
        return alvara.getNrFolhaAlvara();
    }

    public String getNrInscricaoEstadual() {
        if (alvara.getEmpresa() != null)
            return alvara.getEmpresa().getPessoaJuridica().getInscricaoEstadual();
        return "";
    }

    public String getNrInscricaoImovel() {
        // Inscription number of the urban or rural property as text. Other property types give "".
        switch (alvara.getEmpresa().getTpImovelEmpresa()) {
            case IMOVEL_URBANO:
                return alvara.getEmpresa().getImovelUrbano().getNrInscricaoImovel().toString();
            case IMOVEL_RURAL:
                return alvara.getEmpresa().getImovelRural().getNrInscricaoImovelRural().toString();
            default:
                return "";
        }
    }

    public String getNrLivroAlvara() {
        return alvara.getNrLivroAlvara();
    }

    public String getNrProtocolo() {
        String nrProtocoloAlvara = alvara.getNrProtocoloAlvara();
        if (nrProtocoloAlvara != null) return nrProtocoloAlvara;

        return "";
    }

    public String getStAlvara() {
        return alvara.getStAlvara().getDescription();
    }

    public String getDsEnderecoEsquina() {
        // Only urban properties have corner data. Every other type gives "".
        if (TpImovelEmpresaType.IMOVEL_URBANO.equals(alvara.getEmpresa().getTpImovelEmpresa()))
            return alvara.getEmpresa().getImovelUrbano().dsEsquina();

        return "";
    }

    public String getTbUltimasVistoriasEmpresa() {
        if (alvara.getEmpresa().getVistoriaCollection() == null || alvara.getEmpresa().getVistoriaCollection().isEmpty()) return "";

        StringBuilder tbVistoria = new StringBuilder();
        Collection<StmVistoriaModel> vistorias = new ArrayList<>();
        // Current time used as the reference for keeping inspections that are still valid.
        Date dataAtual = TreatDate.getAgoraTimestamp();

        for (StmVistoriaModel vistoria : alvara.getEmpresa().getVistoriaCollection()) {
            // Moving the validity to 23:59 keeps an inspection valid through the whole of its last
            // day, not just until midnight at its start.
            Date dataValidadeVistoria = TreatDate.ajustaHoraPara23e59(vistoria.getDtValidadeVistoria());
            // Only inspections that are still valid and not cancelled go into the table.
            if (dataAtual.before(dataValidadeVistoria) && vistoria.getDtCancelamento() == null)
                vistorias.add(vistoria);
        }

        // With no valid inspection the whole table is omitted, not rendered with just a header.
        if (vistorias.isEmpty()) return "";

        tbVistoria.append(montaTagOpenTable());
        tbVistoria.append(montaTagOpenTr());
        tbVistoria.append("Vistorias");
        tbVistoria.append(montaTagCloseTr());
        tbVistoria.append(montaTagOpenTr());
        // The style text already includes its quotes because montaTagTh inserts it as given.
        tbVistoria.append(montaTagTh("Data", "'width: 50px; text-align: left';"));
        tbVistoria.append(montaTagTh("Natureza", "'width: 200px; text-align: left';"));
        tbVistoria.append(montaTagTh("Laudo", "'width: 70px; text-align: left';"));
        tbVistoria.append(montaTagTh("Validade", "'width: 50px; text-align: left';"));
        tbVistoria.append(montaTagCloseTr());
        Set<Integer> naturezas = new HashSet<>();
        // Sorting by inspection date, newest first, makes the first row kept for each nature the
        // most recent one.
        vistorias = Ordenador.ordenarDesc(vistorias, new String[]{"dtVistoria"});
        for (StmVistoriaModel vistoria : vistorias) {
            StmNaturezaVistoriaModel natureza = vistoria.getNaturezaVistoria();
            // Only one row per inspection nature. For example, two valid fire inspections dated in
            // March and June show only the June one.
            if (!naturezas.contains(natureza.getIdNaturezaVistoria())) {
                tbVistoria.append(montaTagOpenTr());
                tbVistoria.append(montaTagTd(TreatDate.formatar(vistoria.getDtVistoria(), "dd/MM/yyyy"), "'text-align: left;'"));
                tbVistoria.append(montaTagTd(natureza.getNmNaturezaVistoria(), "'text-align: left;'"));
                tbVistoria.append(montaTagTd(vistoria.getNmLaudo(), "'text-align: left;'"));
                tbVistoria.append(montaTagTd(TreatDate.formatar(vistoria.getDtValidadeVistoria(), "dd/MM/yyyy"), "'text-align: left;'"));
                naturezas.add(vistoria.getNaturezaVistoria().getIdNaturezaVistoria());
                tbVistoria.append(montaTagCloseTr());
            }
        }

        tbVistoria.append(montaTagCloseTable());
        return tbVistoria.toString();
    }

    /**
     * Splits on single spaces and lower-cases each word. The connectors de, do, da and e stay
     * lower-case, and every other word gets its first letter upper-cased. Words are rejoined with
     * one space and the ends trimmed.
     */
    private String captalizeAllWords(String target) {
        String result = "";
        for (String token : target.split(" "))
            result += (contains(token, "de", "do", "da", "e")
                    ? token.toLowerCase()
                    : StringUtils.capitalize(token.toLowerCase())) + " ";

        return result.trim();
    }

    /**
     * Compares the trimmed, lower-cased text with each candidate, also lower-cased. The loop runs
     * to the end, and TRUE is returned if any candidate matched.
     */
    private Boolean contains(String text, String... args) {
        Boolean contains = Boolean.FALSE;
        for (int i = 0; i < args.length; i++) {
            if (text.toLowerCase().trim().equals(args[i].toLowerCase()))
                contains = Boolean.TRUE;
        }

        return contains;
    }

    private String formatDocument(PessoaModel pessoa) {
        return pessoa.getCpfOuCnpjFormatado();
    }

    /**
     * Appends every activity, principal included, in collection order. Each entry starts with two
     * spaces and ends with ". <br/>", plus an extra <br/> when pularLinha is TRUE. cont counts the
     * entries appended so far. With maxIndex 3 and five activities, cont goes 1, 2 and then
     * reaches 3 after the third entry, so the loop stops with three entries. A maxIndex of 0 never
     * stops early.
     */
    private String getAtividades(Integer maxIndex, Boolean pularLinha) {
        String atividades = "";
        Integer cont = 1;
        for (StmAtividadeModel atividade : empresa.getAtividadeCollection()) {
            StmProfissionalModel profissional = atividade.getProfissionalTecnico();

            atividades += "  "
                    + atividade.getSubClasse().getNrSubClasse()
                    + " - "
                    + atividade.getSubClasse().getDsSubClasse()
                    + (profissional == null ? "" : " - " + profissional.getNome())
                    + ". <br/>";

            if (pularLinha) {
                atividades += "<br/>";
            }

            // Zero means no limit, so the counter is neither checked nor advanced.
            if (maxIndex.equals(0)) continue;

            if (cont.equals(maxIndex)) break;

            cont++;
        }

        return atividades;
    }

    private String montaTagCloseTable() {
        return "</table>";
    }

    private String montaTagCloseTr() {
        return "</tr>";
    }

    /**
     * Fixed-width table without borders or cell spacing, used only by the inspection table.
     */
    private String montaTagOpenTable() {
        return "<table cellpadding='0' cellspacing='0' " +
                "style='border-style: none; border-width: 0px; width: 710px; font-size: 12px;' >";
    }

    private String montaTagOpenTr() {
        return "<tr>";
    }

    /**
     * The style is inserted as given, so callers pass it with its own quotes. A null style leaves
     * out the attribute.
     */
    private String montaTagTd(String texto, String style) {
        String td = "<td";

        if (style != null) {
            td += " style=" + style;
        }

        td += ">" + texto + "</td>";

        return td;
    }

    private String montaTagTh(String texto, String style) {
        String th = "<th";

        if (style != null) {
            th += " style=" + style;
        }

        th += ">" + texto + "</th>";

        return th;
    }

    /**
     * Without a stored link there is no QR code. Otherwise the link is encoded as a 150x150 PNG
     * and returned in the generator's base64 HTML image form, so it can be placed directly into
     * the document.
     */
    public String getCdQrCodeAlvara() {
        if (alvara.getLinkQrCode() == null) return "";
        return GeradorQrCode.from(alvara.getLinkQrCode())
                .withSize(150, 150)
                .to(ImageType.PNG)
                .toBase64HtmlImage();
    }
}
